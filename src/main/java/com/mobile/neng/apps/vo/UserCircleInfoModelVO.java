package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**********************************************************************
 * <PRE>
 * 类    名   ：	UserCircleInfoModelVO
 * 描    述	：	用户圈Model对应的VO(在此处显示为好友VO)
 * </PRE>
 ***********************************************************************/
public class UserCircleInfoModelVO {
	private String friendID;
	private String nickName;
	/**
	 * Kept independent of userPhoto; setting a photo does not change this path, and the reverse
	 * holds too.
	 */
	private String iconPath;
	private SoftReference<Bitmap> userPhoto;
	
	
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the friendID
	 */
	public String getFriendID() {
		return friendID;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the userPhoto
	 */
	public Bitmap getUserPhoto() {
		// No photo was ever set.
		if(this.userPhoto == null){
			return null;
		}
		
		// May be null even after setUserPhoto, because the collector can clear a soft reference
		// when memory runs low.
		return this.userPhoto.get();
	}
	/**
	 * <PRE>
	 * 方法描述：  setter方法
	 * </PRE>
	 * 
	 * @param  friendID the friendID to set
	 */
	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  userPhoto the userPhoto to set
	 */
	public void setUserPhoto(Bitmap userPhoto) {
		// Passing null stores a reference to null, so the getter then returns null.
		this.userPhoto = new SoftReference<Bitmap>(userPhoto);
	}
	
	
}
