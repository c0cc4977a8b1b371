/*
 * Parses user detail JSON into a UserDeatailInfoVO with Gson; parse errors propagate as exceptions
 * rather than null.
 */
package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

import java.lang.reflect.Type;

public final class UserDetailParser {

	public static UserDeatailInfoVO parseUserDetail(String jsonString) {
		UserDeatailInfoVO loginInfo = null;
		Type pattern = new UserDetailInfoType().getType();
		loginInfo = new Gson().fromJson(jsonString, pattern);
		return loginInfo;
	}
}
