/*
 * Listener for ViewFlow screen changes that records the screen index in loadIndex and updates the
 * title bar to match.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class ScreenChangeListener implements ViewFlow.OnScreenChangeListener {

	private SohuWeiboFollowedActivity activity;

	ScreenChangeListener(SohuWeiboFollowedActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onScreenChangeListener(int screenIndex) {
		activity.loadIndex = screenIndex;
		switch (screenIndex) {
		case 0:
			// On screen 0, a new FollowedAdapter is set when more items can be loaded; otherwise a
			// photo loader for the visible rows starts at once.
			if (activity.canLoadMore) {
				activity.adapter = new FollowedAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				PhotoLoaderThread photoLoader = new PhotoLoaderThread(
						activity, 0);
				photoLoader.start();
			}
			break;
		}

		// titleBar may be null, so it is checked before the selected screen is set.
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(activity.loadIndex);
		}
	}
}
