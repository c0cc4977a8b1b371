/*
 * Screen-change listener for the leave-message view flow. It refreshes the first screen when the
 * flow lands on position 0 and ignores every other position.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class FirstScreenSwitchListener implements
		ViewFlow.OnScreenChangeListener {
	
	private CurrentUserLeaveMessageActivity activity;
	
	FirstScreenSwitchListener(CurrentUserLeaveMessageActivity currentUserLeaveMessageActivity) {
		activity = currentUserLeaveMessageActivity;
	}

	@Override
	public final void onScreenChangeListener(int position) {
		switch (position) {
		case 0:
			activity.refreshFirstScreen();
			return;
		default:
			return;
		}
	}
}
