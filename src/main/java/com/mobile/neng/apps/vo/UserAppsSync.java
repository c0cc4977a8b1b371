package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.List;

/**********************************************************************
 * <PRE>
 * 描    述	：	UserAppsSync
 * 备    注	：
 * </PRE>
 ***********************************************************************/
public class UserAppsSync extends ResumeDownloadTaskVO {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 296026390165322047L;
	
	private Date addTime;
	private String appsId;
	//0正在下载  1已完成  2操作异常
	private Integer appsState;
	/**
	 * Boxed fields here are null until set; appsState may hold null as well as the codes listed
	 * above.
	 */
	private String userId;
	private Integer isExistGetIt;
	private List<UserInfoVO> userList;
	private String syncNum;
	private long installDateLong;
	
	public UserAppsSync() {
		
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
	 * @return the appsState
	 */
	public Integer getAppsState() {
		return appsState;
	}

	/**
	 * @return the icon
	 */
	public Bitmap getIcon() {
		if(this.icon == null){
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
	 * @return the isExistGetIt
	 */
	public Integer getIsExistGetIt() {
		return isExistGetIt;
	}

	/**
	 * @return the syncNum
	 */
	public String getSyncNum() {
		return syncNum;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the userList
	 */
	public List<UserInfoVO> getUserList() {
		return userList;
	}

	public void set(NengAppsInfo info) {
		// id and icon are the inherited fields (Gson refuses a class declaring a field twice).
		super.set(info);
		this.id = info.getId();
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
	 * @param appsState the appsState to set
	 */
	public void setAppsState(Integer appsState) {
		this.appsState = appsState;
	}

	/**
	 * @param icon the icon to set
	 */
	@Override
	public void setIcon(Bitmap icon) {
		// Soft reference, so getIcon may return null once the collector reclaims the bitmap.
		this.icon = new SoftReference<Bitmap>(icon);
	}

	/**
	 * @param id the id to set
	 */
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
	 * @param isExistGetIt the isExistGetIt to set
	 */
	public void setIsExistGetIt(Integer isExistGetIt) {
		this.isExistGetIt = isExistGetIt;
	}

	/**
	 * @param syncNum the syncNum to set
	 */
	public void setSyncNum(String syncNum) {
		this.syncNum = syncNum;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @param userList the userList to set
	 */
	public void setUserList(List<UserInfoVO> userList) {
		this.userList = userList;
	}

	public long getInstallDateLong() {
		return installDateLong;
	}

	public void setInstallDateLong(long installDateLong) {
		this.installDateLong = installDateLong;
	}
	
}
