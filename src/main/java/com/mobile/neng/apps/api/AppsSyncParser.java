/*
 * Deserializes JSON into a sync page or a backup result with Gson, each method building a fresh
 * Gson and passing the Type from the matching TypeToken subclass.
 */
package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.AppsInfoBackupResultVO;
import com.mobile.neng.apps.vo.AppsSyncPageVO;

public final class AppsSyncParser {
	
	public static AppsSyncPageVO parseAppsSyncPage(String jsonString) {
		AppsSyncPageVO appsSyncPage = null;
		try {
			appsSyncPage = new Gson().fromJson(jsonString, new AppsSyncPageType().getType());
		} catch (Exception e) {
			appsSyncPage = null;
			e.printStackTrace();
		}
		return appsSyncPage;
	}
	
	public static AppsInfoBackupResultVO parseBackupResult(String jsonString) {
		AppsInfoBackupResultVO backupResult = null;
		try {
			backupResult = new Gson().fromJson(jsonString, new AppsInfoBackupResultType().getType());
		} catch (Exception e) {
			backupResult = null;
			e.printStackTrace();
		}
		return backupResult;
	}

}
