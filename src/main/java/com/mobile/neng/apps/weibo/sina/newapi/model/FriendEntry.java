package com.mobile.neng.apps.weibo.sina.newapi.model;

import android.graphics.Bitmap;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.newapi.ApiException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A Sina weibo user of API version 2 (users/show, friendships/friends), with the app user
 * matched to it and its loaded avatar.
 */
public final class FriendEntry {

	private String uid;
	private String screenName;
	private String name;
	private String description;
	private String profileImageUrl;
	private WeiboFriendsVO friend;
	private Bitmap photo;

	public FriendEntry(WeiboJsonObject json) throws ApiException {
		try {
			this.uid = json.has("idstr") ? json.getString("idstr") : json.getString("id");
			this.screenName = json.optString("screen_name");
			this.name = json.optString("name");
			this.description = json.optString("description");
			this.profileImageUrl = json.optString("profile_image_url");
		} catch (JsonException e) {
			throw new ApiException(e.getMessage() + ":" + json.toString());
		}
	}

	public final String getUid() {
		return uid;
	}

	public final String getScreenName() {
		return screenName;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Same as getScreenName(); the name activity/SinaSdkLoginThread calls.
	 */
	public final String getNick() {
		return screenName;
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
	 * Same as getProfileImageUrl(); the name activity/SinaSdkLoginThread calls.
	 */
	public final URL getLogo() {
		return getProfileImageUrl();
	}

	/**
	 * The app user matched to this weibo user, or null.
	 */
	public final WeiboFriendsVO getFriend() {
		return friend;
	}

	public final void setFriend(WeiboFriendsVO friend) {
		this.friend = friend;
	}

	public final Bitmap getPhoto() {
		return photo;
	}

	public final void setPhoto(Bitmap photo) {
		this.photo = photo;
	}
}
