/*
 * Parses login JSON into a LoginInfoVO through Gson; malformed input throws rather than returning
 * null.
 */
package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.LoginInfoVO;

import java.lang.reflect.Type;

//LoginInfo
public final class LoginInfoParser {

	public static LoginInfoVO parseLoginInfo(String jsonString) {
		LoginInfoVO loginInfo = null;
		Type pattern = new LoginInfoType().getType();
		loginInfo = new Gson().fromJson(jsonString, pattern);
		return loginInfo;
	}
}
