package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Plain holder with no defaults: appsList and the strings start null, and the int counts start at
 * 0, so an unset count reads the same as a real zero.
 */
public class SocialFriendAppsSyncVO {
	private String userEmail;
	private String userID;
	private ArrayList<UserAppsSync> appsList;
	private String date;
	private int isHaveFriends;
	private SoftReference<Bitmap> icon;
	private String userName;
	private String userIcon;
	private String recordId;
	/**
	 * Boxed, so it can be null; unboxing an unset value into an int throws NullPointerException.
	 */
	private Integer graded;
	private int userCount;
	private int userComCount;
	/**
	 * @return the userEmail
	 */
	public String getUserEmail() {
		return userEmail;
	}
	/**
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}
	/**
	 * @return the appsList
	 */
	public ArrayList<UserAppsSync> getAppsList() {
		// Returns the live list, or null if never set; edits made through it change this object.
		return appsList;
	}
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @return the graded
	 */
	public Integer getGraded() {
		return graded;
	}
	
	/**
	 * @return the isHaveFriends
	 */
	public int getIsHaveFriends() {
		return isHaveFriends;
	}
	/**
	 * @return the recordId
	 */
	public String getRecordId() {
		return recordId;
	}
	/**
	 * @return the userComCount
	 */
	public int getUserComCount() {
		return userComCount;
	}
	/**
	 * @return the userCount
	 */
	public int getUserCount() {
		return userCount;
	}
	
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userEmail the userEmail to set
	 */
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
	/**
	 * @param appsList the appsList to set
	 */
	public void setAppsList(ArrayList<UserAppsSync> appsList) {
		this.appsList = appsList;
	}
	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * @param graded the graded to set
	 */
	public void setGraded(Integer graded) {
		this.graded = graded;
	}
	
	/**
	 * @param isHaveFriends the isHaveFriends to set
	 */
	public void setIsHaveFriends(int isHaveFriends) {
		this.isHaveFriends = isHaveFriends;
	}
	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	/**
	 * @param userComCount the userComCount to set
	 */
	public void setUserComCount(int userComCount) {
		this.userComCount = userComCount;
	}
	/**
	 * @param userCount the userCount to set
	 */
	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
	
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the userIcon
	 */
	public String getUserIcon() {
		return userIcon;
	}
	/**
	 * @param userIcon the userIcon to set
	 */
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	/**
	 * @param bitmap the icon to set
	 */
	public void setIcon(Bitmap bitmap) {
		// The bitmap is held only softly, so the collector may drop it under memory pressure and
		// getIcon can then return null even after a non-null set.
		this.icon = new SoftReference<Bitmap>(bitmap);
	}
	
	public Bitmap getIcon(){
		// Null when setIcon was never called.
		if(this.icon == null){
			return null;
		}
		return icon.get();
	}
	
	
	
}
