/*
 * Parses a Sina weibo status with its author and, when the JSON has "retweeted_status", the
 * reposted status. The reposted status is built by this same constructor, so each nesting level
 * becomes a chained Status. parseList takes either a bare JSON array or an object with a
 * "statuses" array, and returns the statuses in array order. Identity rests on the status id
 * alone.
 */
package com.mobile.neng.apps.weibo.sina.model;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Date;
import java.util.List;

/**
 * A Sina weibo status (statuses/show, the timelines, statuses/update and upload).
 */
public final class Status implements Serializable {

	private long id;
	private String text;
	private String source;
	private Date createdAt;
	private String thumbnailPic;
	private String middlePic;
	private String picUrl;
	private SinaPostCallback user;
	private Status retweetedStatus;

	public Status(WeiboJsonObject json) throws WeiboException {
		try {
			this.id = json.getLong("id");
			this.text = json.optString("text");
			this.source = json.optString("source");
			this.createdAt = Weibo.parseDate(json.optString("created_at"));
			this.thumbnailPic = json.optString("thumbnail_pic");
			// The JSON keys differ from the field names: "bmiddle_pic" fills middlePic and
			// "original_pic" fills picUrl.
			this.middlePic = json.optString("bmiddle_pic");
			this.picUrl = json.optString("original_pic");
			WeiboJsonObject userJson = json.optJsonObject("user");
			if (userJson != null) {
				this.user = new SinaPostCallback(userJson);
			}
			WeiboJsonObject retweeted = json.optJsonObject("retweeted_status");
			if (retweeted != null) {
				// Recursion depth follows the JSON nesting. A failure in the inner status throws
				// out of the outer constructor, so no partial Status is returned.
				this.retweetedStatus = new Status(retweeted);
			}
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + json.toString(), e);
		}
	}

	/**
	 * The statuses of a JSON array, or of the "statuses" array of a JSON object.
	 */
	public static List<Status> parseList(String text) throws WeiboException {
		try {
			JsonArray array;
			// Trimming lets whitespace before "{" still select the object form. Any other text is
			// parsed as an array, and a JsonException from either path becomes a WeiboException
			// carrying the full text.
			if (text.trim().startsWith("{")) {
				array = new WeiboJsonObject(text).getJsonArray("statuses");
			} else {
				array = new JsonArray(text);
			}
			List<Status> statuses = new LinkedList<Status>();
			for (int i = 0; i < array.length(); i++) {
				statuses.add(new Status(array.getJsonObject(i)));
			}
			return statuses;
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

	public final String getSource() {
		return source;
	}

	public final Date getCreatedAt() {
		return createdAt;
	}

	public final String getThumbnailPic() {
		return thumbnailPic;
	}

	public final String getMiddlePic() {
		return middlePic;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final SinaPostCallback getUser() {
		return user;
	}

	/**
	 * The status this one reposts, or null.
	 */
	public final Status getRetweetedStatus() {
		return retweetedStatus;
	}

	@Override
	public final int hashCode() {
		// Folds the 64-bit id into an int: the upper half is XORed into the lower half.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public final boolean equals(Object obj) {
		// Two Status objects with the same id are equal even if their text or user differ.
		return obj instanceof Status && ((Status) obj).id == id;
	}
}
