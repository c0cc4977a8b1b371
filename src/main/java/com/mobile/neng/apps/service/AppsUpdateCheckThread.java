/*
 * Runs the app backup and update check on its own thread. It collects info for seventeen fixed
 * package names into the shared AppUrls.appsInfoBackupList. Then, while MainActivity.isDestroyed
 * is false, the list is non-empty and the service's updateCompleted flag is set, it sends the list
 * through UserAppsSyncApi.backupApps. A non-null result is stored in AppUrls.appsInfoBackupResult,
 * its update map becomes updateCount, and message 2 goes to the service's updateHandler to show
 * the notification.
 */
package com.mobile.neng.apps.service;

import android.content.Context;

import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class AppsUpdateCheckThread extends Thread {
	
	private AppsUpdateService updateService;
	
	AppsUpdateCheckThread(AppsUpdateService updateService) {
		this.updateService = updateService;
	}
	
	@Override
	public final void run() {
		Logger.debug("启动应用更新服务 StartTime:" + System.currentTimeMillis());
		Context ctx = updateService.serviceContext;
		List<String> backupPkgList = new ArrayList<String>();
		backupPkgList.add("com.android.vending");
		backupPkgList.add("com.google.android.apps.walletnfcrel");
		backupPkgList.add("com.google.android.apps.body");
		backupPkgList.add("com.google.android.voicesearch");
		backupPkgList.add("com.google.android.carhome");
		backupPkgList.add("com.google.android.inputmethod.pinyin");
		backupPkgList.add("com.google.android.stardroid");
		backupPkgList.add("com.google.android.gm");
		backupPkgList.add("com.google.android.googlequicksearchbox");
		backupPkgList.add("com.google.android.apps.maps");
		backupPkgList.add("com.google.android.street");
		backupPkgList.add("com.google.android.youtube");
		backupPkgList.add("com.google.android.apps.books");
		backupPkgList.add("com.google.earth");
		backupPkgList.add("com.google.android.music");
		backupPkgList.add("com.google.android.videos");
		backupPkgList.add("com.google.android.apps.googlevoice");
		AppUrls.appsInfoBackupList = AppsUpdateService.collectBackupInfos(ctx, backupPkgList);
		// Set just before the test below, so the isChecking part of that test holds unless another
		// thread clears it in between.
		updateService.isChecking = true;
		Logger.debug("启动应用更新服务EndTime:" + System.currentTimeMillis());
		if (!MainActivity.isDestroyed) {
			if (null != AppUrls.appsInfoBackupList && AppUrls.appsInfoBackupList.size() > 0 && updateService.updateCompleted && updateService.isChecking) {
				AppUrls.appsInfoBackupResult = UserAppsSyncApi.backupApps(updateService.serviceContext, AppUrls.appsInfoBackupList);
				if (null != AppUrls.appsInfoBackupResult) {
					updateService.updateCount = updateService.collectUpdateNames(AppUrls.appsInfoBackupResult.getUpdateMap());
					updateService.updateHandler.sendEmptyMessage(2);
				}
			}
		}
	}
}
