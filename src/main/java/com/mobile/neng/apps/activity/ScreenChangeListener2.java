/*
 * Reacts to ViewFlow page changes on the synced-apps screen. The first change starts the user
 * photo thread, and then the new position is stored. Page 0 either builds the adapter on first
 * load or reloads icons, and every change selects screen 1 in the title bar.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

final class ScreenChangeListener2 implements ViewFlow.OnScreenChangeListener {

	ScreenChangeListener2(CurrentUserSyncAppActivity activity) {
		this.activity = activity;
	}

	public final void onScreenChangeListener(int position) {
		// Checked before the position is stored below, so only the first change, while the value
		// is still -1, loads the photo.
		if (activity.selectedPosition == -1) {
			// 获取用户头像
			new UserPhotoThread(activity).start();
		}
		activity.selectedPosition = position;
		switch (position) {
		case 0:
			activity.userPrefs = new PreferenceHelper(activity.context,
					"accountappsadapter");
			if (activity.firstLoad) {
				activity.appsAdapter = new CurrentUserSyncAppAdapter(activity);
				activity.appList.setAdapter(activity.appsAdapter);
			} else {
				// 加载图标
				new SyncIconLoaderThread(activity, 0).start();
			}
			break;
		default:
			break;
		}
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(1);
		}
	}

	private CurrentUserSyncAppActivity activity;
}
