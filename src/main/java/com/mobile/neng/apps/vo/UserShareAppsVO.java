/*
 * A bean for one app shared by a friend. It holds the app's id and icon strings, the sharer's
 * nickname, sex, device and city, all as strings, and an icon bitmap kept only in memory. Values
 * pass through the accessors unchecked.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 好友分享的应用
 */
public class UserShareAppsVO {
	private String id;
	private String appsID;
	private String appsIcon;
	private String appsIconPath;
	private String nickName;
	private String sex;
	private String deviceName;
	private String cityName;
	/** 图片只在内存中, 可被回收 */
	private transient SoftReference<Bitmap> appIcon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppsID() {
		return appsID;
	}

	public void setAppsID(String appsID) {
		this.appsID = appsID;
	}

	public String getAppsIcon() {
		return appsIcon;
	}

	public void setAppsIcon(String appsIcon) {
		this.appsIcon = appsIcon;
	}

	public String getAppsIconPath() {
		return appsIconPath;
	}

	public void setAppsIconPath(String appsIconPath) {
		this.appsIconPath = appsIconPath;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Returns null when no icon was set or when the collector has cleared the soft reference under
	 * memory pressure; callers must then obtain the bitmap again.
	 */
	public Bitmap getAppIcon() {
		return appIcon == null ? null : appIcon.get();
	}

	/**
	 * A null argument clears the reference; otherwise a new SoftReference wraps the bitmap. Being
	 * transient, the field is skipped by Java serialization and by Gson.
	 */
	public void setAppIcon(Bitmap appIcon) {
		this.appIcon = appIcon == null ? null : new SoftReference<Bitmap>(appIcon);
	}
}
