package com.mobile.neng.apps.weibo.wangyi.model;

import android.graphics.Bitmap;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

/**
 * A row of the NetEase followed list: the user, its avatar once loaded, and the app user it
 * belongs to (null when not an app user).
 */
public final class WangyiFriendItem extends WangyiFriend {

	private Bitmap photo;
	private WeiboFriendsVO friendsVO;

	public WangyiFriendItem(WeiboJsonObject json) throws JsonException {
		super(json);
	}

	public Bitmap getPhoto() {
		return this.photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public WeiboFriendsVO getFriendsVO() {
		return this.friendsVO;
	}

	public void setFriendsVO(WeiboFriendsVO friendsVO) {
		this.friendsVO = friendsVO;
	}
}
