/*
 * Turns JSON strings into AppsInfo or AppsPageVO with a fresh Gson and the matching TypeToken
 * subclass for each call.
 */
package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

public final class AppsParser {

	public static AppsInfo parseAppsInfo(String jsonString) {
		AppsInfo appsInfo = null;
		try {
			appsInfo = new Gson().fromJson(jsonString, new AppsInfoType().getType());
		} catch (Exception e) {
			appsInfo = null;
			e.printStackTrace();
		}
		return appsInfo;
	}
	
	public static AppsPageVO parseAppsPage(String jsonString) {
		AppsPageVO appsInfo = null;
		try {
			appsInfo = new Gson().fromJson(jsonString, new AppsPageTypeToken().getType());
		} catch (Exception e) {
			appsInfo = null;
			e.printStackTrace();
		}
		return appsInfo;
	}

}
