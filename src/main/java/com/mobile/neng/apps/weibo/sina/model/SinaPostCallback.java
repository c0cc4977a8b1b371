package com.mobile.neng.apps.weibo.sina.model;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * A Sina weibo user (users/show, friends lists, the author of a status or comment), plus the
 * app friends matched to that user.
 */
public final class SinaPostCallback implements Serializable {

	private String id;
	private String screenName;
	private String name;
	private String description;
	private String profileImageUrl;
	private String url;
	private List<WeiboFriendsVO> friendList;
	private transient WeiboJsonObject json;

	public SinaPostCallback(WeiboJsonObject json) throws WeiboException {
		try {
			this.json = json;
			this.id = json.getString("id");
			this.screenName = json.optString("screen_name");
			this.name = json.optString("name");
			this.description = json.optString("description");
			this.profileImageUrl = json.optString("profile_image_url");
			this.url = json.optString("url");
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + json.toString(), e);
		}
	}

	public final String getId() {
		return id;
	}

	/**
	 * The Sina user id, the same as getId().
	 */
	public final String getUid() {
		return id;
	}

	public final String getScreenName() {
		return screenName;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * The avatar address, or null when there is none.
	 */
	public final URL getProfileImageUrl() {
		try {
			return new URL(profileImageUrl);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Same as getProfileImageUrl(); the name activity/WeiboListViewAdapter calls.
	 */
	public final URL getProfileImageURL() {
		return getProfileImageUrl();
	}

	/**
	 * The avatar address as text; the name activity/SinaWeiboLoginActivity calls.
	 */
	public final String getIconUrl() {
		return profileImageUrl;
	}

	public final String getUrl() {
		return url;
	}

	/**
	 * The tag the user's row carries in the friends list.
	 */
	public final String getTagKey() {
		return id;
	}

	public final WeiboJsonObject getJson() {
		return json;
	}

	/**
	 * The app users matched to this weibo user.
	 */
	public final List<WeiboFriendsVO> getFriendList() {
		return friendList;
	}

	/**
	 * Same as getFriendList(); the name activity/WeiboListViewAdapter calls.
	 */
	public final List<WeiboFriendsVO> getFriendInfos() {
		return friendList;
	}

	/**
	 * Same as getFriendList(); the name activity/SinaFriendSelectListener calls.
	 */
	public final List<WeiboFriendsVO> getFriends() {
		return friendList;
	}

	public final void setFriendList(List<WeiboFriendsVO> friendList) {
		this.friendList = friendList;
	}

	@Override
	public final int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof SinaPostCallback && id != null && id.equals(((SinaPostCallback) obj).id);
	}

	@Override
	public final String toString() {
		return "SinaPostCallback{id=" + id + ", screenName=" + screenName + "}";
	}
}
