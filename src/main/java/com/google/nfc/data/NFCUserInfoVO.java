/*
 * Serializable value object that holds a user's icon path, user id and nickname; each field is
 * read and written only through its plain getter and setter, and any field never set stays null.
 */
package com.google.nfc.data;

import java.io.Serializable;

/**
 * NFC (Android Beam) 传递的用户名片
 */
public final class NFCUserInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String iconPath;
	private String userId;
	private String nickname;

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
