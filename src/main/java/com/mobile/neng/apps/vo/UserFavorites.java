package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Date;

/**********************************************************************
 * <PRE>
 * 描    述	：	UserFavorites
 * 备    注	：
 * </PRE>
 ***********************************************************************/
public class UserFavorites extends ResumeDownloadTaskVO {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -7939463859378237079L;
	
	private Date addTime;
	private String appsId;
	private String userId;

	public UserFavorites() {
	}

	/**
	 * @return the addTime
	 */
	public Date getAddTime() {
		return addTime;
	}
	
	/**
	 * @return the appsId
	 */
	public String getAppsId() {
		return appsId;
	}
	/**
	 * @return the icon
	 */
	public Bitmap getIcon() {
		
		if(icon == null){
			return null;
		}
		return icon.get();
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param addTime the addTime to set
	 */
	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
	/**
	 * @param appsId the appsId to set
	 */
	public void setAppsId(String appsId) {
		this.appsId = appsId;
	}
	/**
	 * @param icon the icon to set
	 */
	@Override
	public void setIcon(Bitmap icon) {
		// Soft reference: getIcon may return null after the bitmap is reclaimed, even though a
		// non-null bitmap was set.
		this.icon = new SoftReference<Bitmap>(icon);
	}
	
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setSuperId(String id) {
		super.id = id;
	}
	
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
