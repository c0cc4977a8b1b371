package com.mobile.neng.apps.config;

public interface PhoneEntryCallback {
	
	/**
	 * 电话号码输入后
	 * @param mobile
	 */
	void onPhoneEntered(String mobile);
}
