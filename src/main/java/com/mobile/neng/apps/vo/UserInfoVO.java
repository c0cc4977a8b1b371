package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Date;

public class UserInfoVO implements Serializable{
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private String id;
	
	private int appNum;
	
	private int interestCount;
	
	private String deviceName;
	
	private String fromCity;
	
	private String registerAddress;
	
	/**
	 * getLoginTime returns the stored Date itself, so changes made by a caller show up here.
	 */
	private Date loginTime;
	
	private String loginIp;
	
	/**
	 * registerTime is a String while loginTime is a Date; neither is converted into the other.
	 */
	private String registerTime;
	
	private int loginCode;
	
	private int count;
	
	private String telephone;
	
	private String logPwd;
	
	private String logNewPwd;
	
	private String logrePwd;
	
	private String logEmail;
	
	private String sex;
	
	private String iconPath;
	
	private String nickName;	
	
	/**
	 * Defaults to false, and isStartAnimo below defaults to true; the other fields start null or
	 * 0.
	 */
	private boolean isFriend = false;
	
	//好友之间的关系0为还未通过好友请求，1为已经添加好友，2 为对方还未通过好友请求 3，同意对方好友邀请
	public final static int WAIT_REQUEST = 0;
	public final static int ADDED_FRIEND = 1;
	public static final int AGREE_REQUEST = 3;
	
	/**
	 * Holds an int code; nothing here restricts it to the constants above.
	 */
	private int status;
	
	/**
	 * Soft references: the bitmap getters can return null after a non-null set once the collector
	 * reclaims memory.
	 */
	private transient SoftReference<Bitmap> icon;
	
	private transient SoftReference<Bitmap> userPhoto;
	
	
	private int index;
	
	
	private int start;
	
	private boolean isStartAnimo = true;
	
	/**
	 * A String, separate from the int status; neither is derived from the other.
	 */
	private String friendStatus; 
	
	/**
	 * @return the appNum
	 */
	public int getAppNum() {
		return appNum;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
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
	 * @return the fromCity
	 */
	public String getFromCity() {
		return fromCity;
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
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}


	/**
	 * @return the interestCount
	 */
	public int getInterestCount() {
		return interestCount;
	}


	/**
	 * @return the logEmail
	 */
	public String getLogEmail() {
		return logEmail;
	}


	/**
	 * @return the logNewPwd
	 */
	public String getLogNewPwd() {
		return logNewPwd;
	}


	/**
	 * @return the logPwd
	 */
	public String getLogPwd() {
		return logPwd;
	}


	/**
	 * @return the loginCode
	 */
	public int getLoginCode() {
		return loginCode;
	}


	/**
	 * @return the loginIp
	 */
	public String getLoginIp() {
		return loginIp;
	}


	/**
	 * @return the loginTime
	 */
	public Date getLoginTime() {
		return loginTime;
	}


	/**
	 * @return the logrePwd
	 */
	public String getLogrePwd() {
		return logrePwd;
	}


	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}


	/**
	 * @return the registerAddress
	 */
	public String getRegisterAddress() {
		return registerAddress;
	}


	/**
	 * @return the registerTime
	 */
	public String getRegisterTime() {
		return registerTime;
	}


	/**
	 * @return the sex
	 */
	public String getSex() {
		return sex;
	}


	/**
	 * @return the start
	 */
	public int getStart() {
		return start;
	}


	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}


	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}


	/**
	 * @return the userPhoto
	 */
	public Bitmap getUserPhoto() {
		if(this.userPhoto == null){
			return null;
		}
		
		return this.userPhoto.get();
		
	}


	/**
	 * @return the isFriend
	 */
	public boolean isFriend() {
		return isFriend;
	}


	/**
	 * @return the isStartAnimo
	 */
	public boolean isStartAnimo() {
		return isStartAnimo;
	}


	/**
	 * @param appNum the appNum to set
	 */
	public void setAppNum(int appNum) {
		this.appNum = appNum;
	}


	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}


	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}


	/**
	 * @param isFriend the isFriend to set
	 */
	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}


	/**
	 * @param friendStatus the friendStatus to set
	 */
	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}


	/**
	 * @param fromCity the fromCity to set
	 */
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}


	/**
	 * @param bitmap the icon to set
	 */
	public void setIcon(Bitmap bitmap) {
		this.icon = new SoftReference<Bitmap>(bitmap);
	}


	/**
	 * @param iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}


	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}


	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}


	/**
	 * @param interestCount the interestCount to set
	 */
	public void setInterestCount(int interestCount) {
		this.interestCount = interestCount;
	}


	/**
	 * @param logEmail the logEmail to set
	 */
	public void setLogEmail(String logEmail) {
		this.logEmail = logEmail;
	}


	/**
	 * @param logNewPwd the logNewPwd to set
	 */
	public void setLogNewPwd(String logNewPwd) {
		this.logNewPwd = logNewPwd;
	}


	/**
	 * @param logPwd the logPwd to set
	 */
	public void setLogPwd(String logPwd) {
		this.logPwd = logPwd;
	}


	/**
	 * @param loginCode the loginCode to set
	 */
	public void setLoginCode(int loginCode) {
		this.loginCode = loginCode;
	}


	/**
	 * @param loginIp the loginIp to set
	 */
	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}


	/**
	 * @param loginTime the loginTime to set
	 */
	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}


	/**
	 * @param logrePwd the logrePwd to set
	 */
	public void setLogrePwd(String logrePwd) {
		this.logrePwd = logrePwd;
	}


	/**
	 * @param nickName the nickName to set
	 */
	public void setNickname(String nickName) {
		// Spelled setNickname with a lower-case n while the getter is getNickName, so JavaBeans
		// tools see them as two different properties.
		this.nickName = nickName;
	}


	/**
	 * @param registerAddress the registerAddress to set
	 */
	public void setRegisterAddress(String registerAddress) {
		this.registerAddress = registerAddress;
	}


	/**
	 * @param registerTime the registerTime to set
	 */
	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}


	/**
	 * @param sex the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}


	/**
	 * Stores the given value minus one, never below zero.
	 * @param start the start to set
	 */
	public void setStart(int start) {
		// Values at or below one, including negatives and Integer.MIN_VALUE, map to 0, so start -
		// 1 never underflows; for example 1 gives 0 and 5 gives 4.
		if(start <= 1){
			this.start = 0;
		}else{
			this.start = start - 1;
		}
		
	}


	/**
	 * @param b the isStartAnimo to set
	 */
	public void setStartAnimo(boolean b) {
		this.isStartAnimo = b;
		
	}


	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}


	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}


	/**
	 * @param userPhoto the userPhoto to set
	 */
	public void setUserPhoto(Bitmap userPhoto) {
		this.userPhoto = new SoftReference<Bitmap>(userPhoto);
	}


	

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// Also false for null, since instanceof is false for null.
		if(!(o instanceof UserInfoVO)){
			return false;
		}
		
		UserInfoVO t = (UserInfoVO)o;
		
		// With a null id this returns false for every argument, this object included.
		if(this.id == null){
			return false;
		}
		
		// Equality rests on id alone; all other fields are ignored.
		if(this.id.equals(t.getId())){
			return true;
		}
		return false;
	}

	
	
}
