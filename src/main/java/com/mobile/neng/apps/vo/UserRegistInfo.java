/*
 * A plain bean with a getter and a setter per field and no checks, so any value, including null,
 * passes through unchanged. The int and double fields default to 0 and 0.0 when never set, and a
 * reader cannot tell that apart from a value set to 0.
 */
package com.mobile.neng.apps.vo;

import java.util.Date;

/**
 * 用户注册及修改资料信息
 */
public class UserRegistInfo {
	private String logEmail;
	private String nickName;
	/**
	 * logPwd and logNewPwd are separate fields, so a profile edit can carry both the current
	 * password and a new one in one object.
	 */
	private String logPwd;
	private String logNewPwd;
	/**
	 * An int with no range check; the meaning of each value is fixed only by the code that sets
	 * and reads it.
	 */
	private int sex;
	private Date birthday;
	private String iconPath;
	private String telephone;
	private String signature;
	private double latitude;
	private double longitude;

	public String getLogEmail() {
		return logEmail;
	}

	public void setLogEmail(String logEmail) {
		this.logEmail = logEmail;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogPwd() {
		return logPwd;
	}

	public void setLogPwd(String logPwd) {
		this.logPwd = logPwd;
	}

	public String getLogNewPwd() {
		return logNewPwd;
	}

	public void setLogNewPwd(String logNewPwd) {
		this.logNewPwd = logNewPwd;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
