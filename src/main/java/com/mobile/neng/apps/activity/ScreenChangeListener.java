package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * Page changes of AccountActivity: screen 0 lists the downloaded APKs, screen 1 the updates. A
 * page gets its adapter the first time it is shown (its loading row then starts the load);
 * later visits only reload the icons of the visible rows.
 */
final class ScreenChangeListener implements ViewFlow.OnScreenChangeListener {
	private final AccountActivity activity;

	ScreenChangeListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenChangeListener(int position) {
		activity.pageIndex = position;
		switch (position) {
		case 0:
			if (activity.downloadAdapter == null) {
				activity.downloadAdapter = new AccountAppsAdapter(activity);
				activity.downloadListView.setAdapter(activity.downloadAdapter);
			} else if (!activity.downloadsPending) {
				new IconPreloadThread(activity).start();
			}
			break;
		case 1:
			if (activity.updateAdapter == null) {
				activity.updateAdapter = new AccountAppsAdapter2(activity);
				activity.favoriteListView.setAdapter(activity.updateAdapter);
			} else if (!activity.updatesPending) {
				new AppIconLoaderThread(activity, 0).start();
			}
			break;
		default:
			break;
		}
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(position);
		}
	}
}
