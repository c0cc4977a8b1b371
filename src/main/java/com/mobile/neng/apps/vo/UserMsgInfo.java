/*
 * A plain bean for one conversation row, filled and read only through its getters and setters,
 * with no checks on any value. The photo is the one field held softly and left out of
 * serialization.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Date;

/**
 * 私信会话列表项
 */
public class UserMsgInfo {
	private String id;
	private String toUserId;
	private String nickName;
	private String iconPath;
	private String lastContent;
	private Date lastSendTime;
	private int wdCount;
	private String type;
	private String soleSign;
	/** 图片只在内存中, 可被回收 */
	private transient SoftReference<Bitmap> userPhoto;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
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

	public String getLastContent() {
		return lastContent;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public Date getLastSendTime() {
		return lastSendTime;
	}

	public void setLastSendTime(Date lastSendTime) {
		this.lastSendTime = lastSendTime;
	}

	public int getWdCount() {
		return wdCount;
	}

	public void setWdCount(int wdCount) {
		this.wdCount = wdCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSoleSign() {
		return soleSign;
	}

	public void setSoleSign(String soleSign) {
		this.soleSign = soleSign;
	}

	/**
	 * Returns null when no photo was set or when the garbage collector has cleared the soft
	 * reference, so callers must be ready to obtain the bitmap again.
	 */
	public Bitmap getUserPhoto() {
		return userPhoto == null ? null : userPhoto.get();
	}

	/**
	 * A null argument clears the reference; otherwise a new SoftReference wraps the bitmap.
	 * Because the field is transient, Java serialization and Gson both skip it.
	 */
	public void setUserPhoto(Bitmap userPhoto) {
		this.userPhoto = userPhoto == null ? null : new SoftReference<Bitmap>(userPhoto);
	}
}
