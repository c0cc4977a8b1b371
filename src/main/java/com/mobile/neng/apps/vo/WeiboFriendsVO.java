/*
 * Holds the site profile of one weibo friend as plain fields with getters and setters. The photo
 * is held only through a SoftReference and is transient, so Java serialization leaves it out.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 微博好友在本站的用户信息
 */
public class WeiboFriendsVO {
	private String userId;
	private String nickName;
	private String iconPath;
	private int sex;
	private String cityName;
	private String deviceName;
	private int isFriend;
	private String friendStatus;
	/** 图片只在内存中, 可被回收 */
	private transient SoftReference<Bitmap> userPhoto;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public String getFriendStatus() {
		return friendStatus;
	}

	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}

	public Bitmap getUserPhoto() {
		// Null when never set, set to null, or cleared by the collector; the caller must then
		// fetch the photo again.
		return userPhoto == null ? null : userPhoto.get();
	}

	public void setUserPhoto(Bitmap userPhoto) {
		// Null clears the field; otherwise a new SoftReference is made, so the bitmap lives only
		// while something else holds it or memory allows.
		this.userPhoto = userPhoto == null ? null : new SoftReference<Bitmap>(userPhoto);
	}
}
