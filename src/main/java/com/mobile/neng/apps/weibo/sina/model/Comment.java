/*
 * Builds repost and comment count records from Sina weibo JSON, one record per status. parseList
 * reads a JSON array and passes each element to the JSON constructor. Any JsonException raised
 * while reading is rethrown as WeiboException, with the JSON text added to its message. Two
 * records are the same when their statusId matches.
 */
package com.mobile.neng.apps.weibo.sina.model;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * The repost and comment counts of one status (statuses/counts). Two Comments are equal when
 * they count the same status.
 */
public final class Comment implements Serializable {

	private long id;
	private long statusId;
	private long repostCount;
	private long commentCount;

	public Comment() {
	}

	public Comment(WeiboJsonObject json) throws WeiboException {
		try {
			this.id = json.getLong("id");
			// statusId is copied from id because equals and hashCode use statusId. The no-argument
			// constructor leaves both fields at zero.
			this.statusId = this.id;
			this.commentCount = json.optLong("comments");
			this.repostCount = json.optLong("rt");
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + json.toString(), e);
		}
	}

	/**
	 * text must be a JSON array. An empty array gives an empty list, and a single bad element
	 * fails the whole call.
	 */
	public static List<Comment> parseList(String text) throws WeiboException {
		try {
			JsonArray array = new JsonArray(text);
			List<Comment> comments = new LinkedList<Comment>();
			for (int i = 0; i < array.length(); i++) {
				comments.add(new Comment(array.getJsonObject(i)));
			}
			return comments;
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + text, e);
		}
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final long getStatusId() {
		return statusId;
	}

	/**
	 * hashCode depends on statusId, so changing it while the object sits in a hash set or map
	 * leaves it filed under its old hash.
	 */
	public final void setStatusId(long statusId) {
		this.statusId = statusId;
	}

	public final long getRepostCount() {
		return repostCount;
	}

	public final long getCommentCount() {
		return commentCount;
	}

	@Override
	public final int hashCode() {
		// XORs the high 32 bits into the low 32 bits before narrowing to int. For example,
		// 0x100000001 ^ 0x1 = 0x100000000, which narrows to 0.
		return (int) (statusId ^ (statusId >>> 32));
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof Comment && ((Comment) obj).statusId == statusId;
	}
}
