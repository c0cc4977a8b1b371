package com.mobile.neng.apps.weibo.wangyi.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * Back on the first screen, loads the visible avatars again; keeps the title bar in step.
 */
final class ScreenChangeListener implements ViewFlow.OnScreenChangeListener {

	private final WangyiWeiboFollowedActivity activity;

	ScreenChangeListener(WangyiWeiboFollowedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenChangeListener(int screenIndex) {
		if (screenIndex == 0) {
			new DelayedTask(this.activity, 0).start();
		}
		if (this.activity.titleBar != null) {
			this.activity.titleBar.setSelectScreen(screenIndex);
		}
	}
}
