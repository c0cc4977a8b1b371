package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

/**
 * Loads the icons of the backup records visible in the account apps list, after an optional
 * delay. An installed app or a backed-up APK gives the icon, else it comes from the server.
 */
final class BackupIconLoader extends Thread {
	private final AccountBackupActivity activity;
	private final int delay;

	BackupIconLoader(AccountBackupActivity activity, int delay) {
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public final void run() {
		activity.canLoadIcons = false;
		// A delay of 0 or less starts at once; an interrupted sleep just carries on.
		if (delay > 0) {
			try {
				Thread.sleep(delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (activity.userAppsMap == null || activity.userAppsMap.size() <= 0) {
			activity.canLoadIcons = true;
			return;
		}
		int firstPos = activity.appsListView.getFirstVisiblePosition();
		int lastPos = activity.appsListView.getLastVisiblePosition();
		BitmapCache cache = new BitmapCache(activity);
		for (int i = firstPos; i <= lastPos; i++) {
			// The loading row after the records has no key.
			if (i >= activity.userKeys.size()) {
				continue;
			}
			// Stops as soon as a fling clears loadIcons or the apps screen is left.
			if (!activity.loadIcons || activity.activeIndex != 1) {
				break;
			}
			List<UserAppsSync> apps = activity.userAppsMap.get(activity.userKeys.get(i));
			for (int x = 0; apps != null && x < apps.size() && activity.loadIcons
					&& activity.activeIndex == 1; x++) {
				UserAppsSync app = apps.get(x);
				if (app == null || (app.getIcon() != null && !app.getIcon().isRecycled())) {
					continue;
				}
				// The installed app or its backed-up APK gives the icon; else the server's icon.
				activity.loadLocalIcon(app);
				if ((app.getIcon() == null || app.getIcon().isRecycled())
						&& app.getAppsIcon() != null && !"".equals(app.getAppsIcon())) {
					activity.loadRemoteIcon(app, cache);
				}
			}
		}
		activity.canLoadIcons = true;
	}
}
