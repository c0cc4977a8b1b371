/*
 * Calls the activity's loadHistory each time its ViewFlow changes to screen 0; any other screen is
 * ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class ScreenChangeListener4 implements ViewFlow.OnScreenChangeListener {
	private LeaveMessageToNengActivity activity;
	
	ScreenChangeListener4(LeaveMessageToNengActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScreenChangeListener(int curScreen) {
		switch (curScreen) {
			case 0:
				activity.loadHistory();
				break;
			default:
				break;
		}
	}
}
