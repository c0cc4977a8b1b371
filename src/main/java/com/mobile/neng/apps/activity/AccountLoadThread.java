package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DateSorter;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsInfoBackupResultVO;
import com.mobile.neng.apps.vo.AppsInfoBackupVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the updates page of AccountActivity: the installed apps are sent to the server, which
 * answers with the apps that have a newer version, grouped by date.
 */
final class AccountLoadThread extends Thread {
	final AccountActivity activity;

	AccountLoadThread(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The update map may not be released while it is being filled.
		activity.updatesCleanup = false;
		// Same list of apps AppsBackupThread sends: user apps plus the Google apps below. It is
		// built once and kept in AppUrls.
		if (AppUrls.appsInfoBackupList == null) {
			List<String> packages = new ArrayList<String>();
			packages.add("com.android.vending");
			packages.add("com.google.android.apps.walletnfcrel");
			packages.add("com.google.android.apps.body");
			packages.add("com.google.android.voicesearch");
			packages.add("com.google.android.carhome");
			packages.add("com.google.android.inputmethod.pinyin");
			packages.add("com.google.android.stardroid");
			packages.add("com.google.android.gm");
			packages.add("com.google.android.googlequicksearchbox");
			packages.add("com.google.android.apps.maps");
			packages.add("com.google.android.street");
			packages.add("com.google.android.youtube");
			packages.add("com.google.android.apps.books");
			packages.add("com.google.earth");
			packages.add("com.google.android.music");
			packages.add("com.google.android.videos");
			packages.add("com.google.android.apps.googlevoice");
			AppUrls.appsInfoBackupList = AppListHolder.collectBackupApps(activity.context, packages);
		}
		List<AppsInfoBackupVO> backupList = AppUrls.appsInfoBackupList;
		if (backupList != null && backupList.size() > 0) {
			AppsInfoBackupResultVO result = UserAppsSyncApi.backupApps(activity.context, backupList);
			if (result != null && result.getUpdateMap() != null && result.getUpdateMap().size() > 0) {
				Map<String, List<AppsInfo>> updates = result.getUpdateMap();
				activity.updatesByCategory.putAll(updates);
				for (String key : updates.keySet()) {
					if (!activity.updateCategories.contains(key)) {
						activity.updateCategories.add(key);
					}
				}
				activity.updateCategories = DateSorter.sortDates(activity.updateCategories);
				// With updates to show, the list no longer ends in the loading row.
				activity.downloadIndex = 0;
			}
		}
		activity.uiHandler.post(new AccountLoadCompleteRunnable(this));
		new AppIconLoaderThread(activity, 500).start();
		activity.updatesCleanup = true;
	}
}
