package com.mobile.neng.apps.weibo.renren.friends;

import android.graphics.Bitmap;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

import org.json.JSONObject;

/**
 * A row of the Renren friends list: the Renren friend, its avatar once loaded, and the app user
 * it belongs to (null for friends who are not app users; those rows offer an invite).
 */
public final class FriendListItem extends RenrenFriend {

	private Bitmap photo;
	private WeiboFriendsVO weiboFriend;

	FriendListItem(JSONObject json) {
		super(json);
	}

	public Bitmap getPhoto() {
		return this.photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public WeiboFriendsVO getWeiboFriend() {
		return this.weiboFriend;
	}

	public void setWeiboFriend(WeiboFriendsVO weiboFriend) {
		this.weiboFriend = weiboFriend;
	}

	/** The 50px avatar, or the 100px one when the small one is missing. */
	String getAvatarUrl() {
		String url = getTinyUrl();
		return url == null || url.length() == 0 ? getHeadUrl() : url;
	}
}
