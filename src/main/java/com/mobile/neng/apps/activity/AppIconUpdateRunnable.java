/*
 * Refreshes the app icon in AppDetailsActivity: a loaded, unrecycled icon from appsInfo is shown
 * directly, otherwise loadIcon starts from the given URL; both happen only while currentScreen is
 * not -1.
 */
package com.mobile.neng.apps.activity;

final class AppIconUpdateRunnable implements Runnable {
	private AppDetailsActivity activity;
	private final String iconUrl;

	AppIconUpdateRunnable(AppDetailsActivity activity, String iconUrl) {
		this.activity = activity;
		this.iconUrl = iconUrl;
	}

	@Override
	public void run() {
		if ((activity.appsInfo != null)
				&& (activity.appsInfo.getIcon() != null && !activity.appsInfo
						.getIcon().isRecycled())) {
			if (activity.currentScreen != -1) {
				activity.iconView.setImageBitmap(activity.appsInfo.getIcon());
			}
		} else {
			if (activity.currentScreen != -1) {
				activity.loadIcon(this.iconUrl);
			}
		}
	}
}
