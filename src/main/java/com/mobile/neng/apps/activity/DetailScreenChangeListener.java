/*
 * Tracks the selected screen of the details ViewFlow: stores the position in currentScreen, starts
 * a loader thread for screen 0 or 1 when that screen's pending flag is set, and moves the title
 * bar's selection to match.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class DetailScreenChangeListener implements ViewFlow.OnScreenChangeListener {

	private AppDetailsActivity activity;

	DetailScreenChangeListener(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenChangeListener(int position) {
		activity.currentScreen = position;

		switch (position) {
		case 0:
			if (activity.iconPending) {
				new AppDetailsLoadThread(activity).start();
			}
			break;
		case 1:
			if (activity.screenShotsPending) {
				new VideoPlayThread(activity).start();
			}
			break;
		}
		activity.titleBar.setSelectScreen(position);
	}

}
