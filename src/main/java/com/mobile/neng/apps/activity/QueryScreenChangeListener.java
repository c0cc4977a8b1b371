package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * 滑动页面改变title
 */
final class QueryScreenChangeListener implements ViewFlow.OnScreenChangeListener {

	private QueryFriendActivity activity;

	QueryScreenChangeListener(QueryFriendActivity activity) {
		this.activity = activity;
	}

	/**
	 * Copies the new screen index into the title bar. Does nothing while titleBar is null.
	 */
	@Override
	public final void onScreenChangeListener(int screen) {
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(screen);
		}
	}
}
