/*
 * On a screen change, screen 0 starts a MessageLoadThread for the current pageIndex. Every change
 * then selects title bar screen 1 if the title bar exists.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class ScreenChangeListener6 implements ViewFlow.OnScreenChangeListener {
	private CurrentUserMessageActivity activity;

	ScreenChangeListener6(CurrentUserMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenChangeListener(int arg0) {
		switch (arg0) {
		case 0:
			new MessageLoadThread(this.activity, this.activity,
					this.activity.pageIndex).start();
			break;
		}
		if (this.activity.titleBar != null)
			this.activity.titleBar.setSelectScreen(1);
	}
}
