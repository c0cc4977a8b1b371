package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Date;

/**********************************************************************
 * <PRE>
 * 类    名   ：	UserFoucusInfo
 * 备    注	：  关注信息列表
 * </PRE>
 ***********************************************************************/
public class UserFoucusInfo {
	private String id;
	/**
	 * userID and contactUserID are separate strings; nothing here requires them to differ.
	 */
	private String userID;
	private String contactUserID;
	private String contactUserName;
	/**
	 * headIcon and appsIcon are strings kept apart from the bitmap fields below; setting one never
	 * updates the other.
	 */
	private String headIcon;
	/**
	 * A String here, unlike the int sex in UserDeatailInfoVO.
	 */
	private String sex;
	/**
	 * start, count and resolutionCode are plain ints that default to 0 and accept any value,
	 * including negatives.
	 */
	private int start;
	private int count;
	private int resolutionCode;
	private String cityName;
	private String deviceName;
	private String appsID;
	private String appsIcon;
	private String comment;
	/**
	 * getAddDate returns this same Date object, so changing it through the getter changes this
	 * record.
	 */
	private Date addDate;
	/**
	 * Soft references: the collector may clear these under memory pressure, so the bitmap getters
	 * can return null after a non-null set.
	 */
	private SoftReference<Bitmap> headIconBitmap;
	private SoftReference<Bitmap> appsIconBitmap;
	// 1代表关注的是人,0代表表关注的是应用
	private int foucusType;
	
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the addDate
	 */
	public Date getAddDate() {
		return addDate;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the appsID
	 */
	public String getAppsID() {
		return appsID;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the appsIcon
	 */
	public String getAppsIcon() {
		return appsIcon;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the appsIconBitmap
	 */
	public Bitmap getAppsIconBitmap() {
		// Null until setAppsIconBitmap is called.
		if(appsIconBitmap == null){
			return null;
		}
		return appsIconBitmap.get();
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the contactUserID
	 */
	public String getContactUserID() {
		return contactUserID;
	}
	
	/**
	 * @return the contactUserName
	 */
	public String getContactUserName() {
		return contactUserName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the foucusType
	 */
	public int getFoucusType() {
		// Defaults to 0 when never set, which the field comment maps to an app rather than a
		// person.
		return foucusType;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the headIcon
	 */
	public String getHeadIcon() {
		return headIcon;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the headIconBitmap
	 */
	public Bitmap getHeadIconBitmap() {
		if(headIconBitmap == null){
			return null;
		}
		return headIconBitmap.get();
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the resolutionCode
	 */
	public int getResolutionCode() {
		return resolutionCode;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the sex
	 */
	public String getSex() {
		return sex;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the start
	 */
	public int getStart() {
		return start;
	}
	/**
	 * <PRE>
	 * 方法描述： getter方法
	 * </PRE>
	 * 
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}
	/**
	 * <PRE>
	 * 方法描述：  setter方法
	 * </PRE>
	 * 
	 * @param  addDate the addDate to set
	 */
	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  appsID the appsID to set
	 */
	public void setAppsID(String appsID) {
		this.appsID = appsID;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  appsIcon the appsIcon to set
	 */
	public void setAppsIcon(String appsIcon) {
		this.appsIcon = appsIcon;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  appsIconBitmap the appsIconBitmap to set
	 */
	public void setAppsIconBitmap(Bitmap appsIconBitmap) {
		// Passing null stores a reference to null, so the getter returns null.
		this.appsIconBitmap = new SoftReference<Bitmap>(appsIconBitmap);
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  contactUserID the contactUserID to set
	 */
	public void setContactUserID(String contactUserID) {
		this.contactUserID = contactUserID;
	}
	
	/**
	 * @param contactUserName the contactUserName to set
	 */
	public void setContactUserName(String contactUserName) {
		this.contactUserName = contactUserName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  foucusType the foucusType to set
	 */
	public void setFoucusType(int foucusType) {
		this.foucusType = foucusType;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  headIcon the headIcon to set
	 */
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  headIconBitmap the headIconBitmap to set
	 */
	public void setHeadIconBitmap(Bitmap headIconBitmap) {
		this.headIconBitmap = new SoftReference<Bitmap>(headIconBitmap);
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  resolutionCode the resolutionCode to set
	 */
	public void setResolutionCode(int resolutionCode) {
		this.resolutionCode = resolutionCode;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  sex the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  start the start to set
	 */
	public void setStart(int start) {
		// Stores the value unchanged, unlike UserInfoVO.setStart, which subtracts one.
		this.start = start;
	}
	/**
	 * <PRE>
	 * 方法描述： setter方法
	 * </PRE>
	 * 
	 * @param  userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	
}
