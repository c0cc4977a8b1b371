/*
 * Records the new ViewFlow screen and marks it in the title bar when there is one. On screen 0 it
 * binds a fresh FollowedFriendsAdapter if friends are already loaded, and otherwise starts a
 * FollowedRefreshThread for screen 0. Other screens only update the stored state.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * 页面切换监听器
 */
final class ScreenChangeListener implements ViewFlow.OnScreenChangeListener {
	private SinaWeiboFollowedActivity activity;

	ScreenChangeListener(SinaWeiboFollowedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenChangeListener(int screen) {
		activity.currentScreen = screen;
		switch (activity.currentScreen) {
		case 0:
			if (activity.friendsLoaded) {
				activity.adapter = new FollowedFriendsAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				// 刷新列表
				new FollowedRefreshThread(activity, 0).start();
			}
			break;
		default:
			break;
		}
		if (activity.titleBar != null)
			activity.titleBar.setSelectScreen(activity.currentScreen);
	}
}
