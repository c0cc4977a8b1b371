package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Date;

/**
 * Plain holder for one nearby user. Setters accept any value without checks.
 */
public class NearbyFriend {
	private String userId;
	private String nickName;
	private String signature;
	private double longitude;
	private double latitude;
	private double spaceMeter;
	private String cityName;
	private int sex;
	private String iconPath;
	private String deviceName;
	private String friendStatus;
	private int isFriend;
	//添加毫秒数
	private long millisecond;
	//上次登录时间
	private Date loginTime;
	// 用户头像
	private SoftReference<Bitmap> userPhoto;
	
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * @return the friendStatus
	 */
	public String getFriendStatus() {
		return friendStatus;
	}
	/**
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}
	/**
	 * @return the isFriend
	 */
	public int getIsFriend() {
		return isFriend;
	}
	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}
	/**
	 * Stores and returns the same Date object, so a caller that changes it changes this record.
	 */
	public Date getLoginTime() {
		return loginTime;
	}
	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}
	/**
	 * @return the millisecond
	 */
	public long getMillisecond() {
		return millisecond;
	}
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}
	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}
	/**
	 * @return the spaceMeter
	 */
	public double getSpaceMeter() {
		return spaceMeter;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * Returns null when no photo was set or when the bitmap has been reclaimed, so callers need a
	 * fallback image.
	 */
	public Bitmap getUserPhoto() {
		return userPhoto == null ? null : userPhoto.get();
	}
	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * @param friendStatus the friendStatus to set
	 */
	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}
	/**
	 * @param iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	/**
	 * @param isFriend the isFriend to set
	 */
	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	/**
	 * @param millisecond the millisecond to set
	 */
	public void setMillisecond(long millisecond) {
		this.millisecond = millisecond;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}
	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * @param spaceMeter the spaceMeter to set
	 */
	public void setSpaceMeter(double spaceMeter) {
		this.spaceMeter = spaceMeter;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * The bitmap is kept in a SoftReference so it can be freed under memory pressure. Passing null
	 * still stores a reference, and getUserPhoto then returns null.
	 */
	public void setUserPhoto(Bitmap userPhoto) {
		this.userPhoto = new SoftReference<Bitmap>(userPhoto);
	}

}
