/*
 * Screen-change listener for the activity's ViewFlow that records the new screen index, starts the
 * load that screen needs and selects the screen in the title bar. On the first change, while
 * currentIndex is still -1, it also starts a UserInfoLoadThread2.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * 
 * 滑动页面改变title
 */
final class ScreenChangeListener5 implements ViewFlow.OnScreenChangeListener {

	private OtherUserInfoActivity activity;
	
	ScreenChangeListener5(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onScreenChangeListener(int screenIndex) {
		if (activity.currentIndex == -1) {
			(new UserInfoLoadThread2(activity)).start();
		}
		// currentIndex is updated before the switch, so the loaders started below and
		// IconApplyRunnable see the new screen.
		activity.currentIndex = screenIndex;
		switch(screenIndex) {
		case 0:
			// Screens 0 and 1 start their fetch only while their first-load flag is set; this
			// method never clears those flags.
			if (activity.firstLoadApps) {
				(new UserInfoFetchThread(activity, activity.userId)).start();
			}
			break;
		case 1: // 第二屏
			if (activity.firstLoadShares) {
				(new UserInfoThread(activity, activity.userId)).start();
			}
			break;
		case 2: // 第三屏
			// Screens 2 and 3 create and bind a fresh adapter while their flag is set, and
			// otherwise only start an icon loader from index 0.
			if (activity.firstLoad) { // 第一次加载
				activity.appsAdapter = new OtherUserInfoAdapter(
						activity);
				activity.appsList
						.setAdapter(activity.appsAdapter);
			} else {
				(new UserAppsIconLoaderThread(activity, 0)).start(); // 加载图标
			}
			break;
		case 3: // 第四屏
			if (activity.shareLoadable) {
				activity.shareAdapter = new UserShareAdapter(
						activity);
				activity.shareList.setAdapter(activity.shareAdapter);
			} else {
				(new IconLoadThread4(activity, 0)).start();
			}
			break;
		}
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(screenIndex);
		}
	}

}
