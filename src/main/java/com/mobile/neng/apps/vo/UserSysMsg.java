/*
 * Holds one system message from the server as plain fields with getters and setters, plus a user
 * photo and an icon bitmap. Both bitmaps are held only through SoftReference and are transient, so
 * Java serialization leaves them out; each getter unwraps its reference and each setter wraps a
 * new one.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 系统消息
 */
public class UserSysMsg {
	private String id;
	private String fromUserId;
	private String userName;
	private String iconPath;
	private int type;
	private int status;
	private String showText;
	private String showColor;
	private String showTime;
	/** 消息配图地址 */
	private String imgUrl;
	/** 图片只在内存中, 可被回收 */
	private transient SoftReference<Bitmap> userPhoto;
	/** 图片只在内存中, 可被回收 */
	private transient SoftReference<Bitmap> icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public String getShowColor() {
		return showColor;
	}

	public void setShowColor(String showColor) {
		this.showColor = showColor;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Null both when no photo was set and when the collector has cleared it, so callers must be
	 * ready to load it again.
	 */
	public Bitmap getUserPhoto() {
		return userPhoto == null ? null : userPhoto.get();
	}

	public void setUserPhoto(Bitmap userPhoto) {
		// A null argument clears the field rather than wrapping null; this object holds no strong
		// reference to the bitmap.
		this.userPhoto = userPhoto == null ? null : new SoftReference<Bitmap>(userPhoto);
	}

	/**
	 * Same as getUserPhoto: null if unset or cleared.
	 */
	public Bitmap getIcon() {
		return icon == null ? null : icon.get();
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon == null ? null : new SoftReference<Bitmap>(icon);
	}
}
