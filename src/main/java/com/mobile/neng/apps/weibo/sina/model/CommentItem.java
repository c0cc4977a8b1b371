/*
 * Parses a single comment from Sina weibo JSON, together with its author and the status it
 * comments on when those objects are present. parseList accepts either a bare JSON array or an
 * object holding a "comments" array, and builds one CommentItem per element, in array order. Two
 * items are equal when their comment ids match.
 */
package com.mobile.neng.apps.weibo.sina.model;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * One comment on a status (statuses/comments, comments_timeline, comments/create).
 */
public final class CommentItem implements Serializable {

	private long id;
	private String text;
	private Date createdAt;
	private SinaPostCallback user;
	private Status status;

	public CommentItem(WeiboJsonObject json) throws WeiboException {
		try {
			this.id = json.getLong("id");
			this.text = json.optString("text");
			this.createdAt = Weibo.parseDate(json.optString("created_at"));
			WeiboJsonObject userJson = json.optJsonObject("user");
			// When "user" is absent, user stays null, so getUser can return null.
			if (userJson != null) {
				this.user = new SinaPostCallback(userJson);
			}
			WeiboJsonObject statusJson = json.optJsonObject("status");
			if (statusJson != null) {
				// The nested Status throws WeiboException, which the JsonException catch below
				// does not handle, so a bad nested status fails this comment unchanged.
				this.status = new Status(statusJson);
			}
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + json.toString(), e);
		}
	}

	public static List<CommentItem> parseList(String text) throws WeiboException {
		try {
			JsonArray array;
			// Leading whitespace is ignored before the check. "  {\"comments\":[..]}" takes the
			// object branch, and "[..]" takes the array branch. text must not be null, because
			// trim would then throw NullPointerException.
			if (text.trim().startsWith("{")) {
				array = new WeiboJsonObject(text).getJsonArray("comments");
			} else {
				array = new JsonArray(text);
			}
			List<CommentItem> comments = new LinkedList<CommentItem>();
			for (int i = 0; i < array.length(); i++) {
				comments.add(new CommentItem(array.getJsonObject(i)));
			}
			return comments;
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + text, e);
		}
	}

	public final long getId() {
		return id;
	}

	public final String getText() {
		return text;
	}

	public final Date getCreatedAt() {
		return createdAt;
	}

	public final SinaPostCallback getUser() {
		return user;
	}

	/**
	 * The status commented on.
	 */
	public final Status getStatus() {
		return status;
	}

	@Override
	public final int hashCode() {
		// Uses the same 64-to-32-bit fold as the other models, consistent with equals comparing
		// only id.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof CommentItem && ((CommentItem) obj).id == id;
	}
}
