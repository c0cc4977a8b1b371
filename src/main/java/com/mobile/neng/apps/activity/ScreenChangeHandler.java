/*
 * Reacts to ViewFlow screen changes for CurrentUserInfoActivity. It records the new index, then
 * either starts the loader thread or installs the adapter that each of screens 0 to 3 needs, and
 * moves the title bar to the same screen.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;

/**
 * 屏幕切换处理器
 */
final class ScreenChangeHandler implements ViewFlow.OnScreenChangeListener {
	private CurrentUserInfoActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            CurrentUserInfoActivity
	 */
	ScreenChangeHandler(final CurrentUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenChangeListener(final int index) {
		// currentIndex is overwritten right after this check, so the photo thread starts only on a
		// change seen while it is still -1.
		if (this.activity.currentIndex == -1) {
			(new UserPhotoLoadThread6(this.activity)).start();
		}
		this.activity.currentIndex = index;
		switch (index) {
		case 0:
			if (this.activity.canLoadMoreRecords) {
				(new UserRequestThread(this.activity, AppUrls.userId)).start();
			}
			break;
		case 1:
			if (this.activity.canLoadMoreFriends) {
				(new CurrentUserInfoLoadThread(this.activity, AppUrls.userId)).start();
			}
			break;
		case 2:
			// Screens 2 and 3 install a new adapter when their flag is set, and otherwise start a
			// loader thread with 0.
			if (this.activity.canLoadRecords) {
				this.activity.recordAdapter = new CurrentUserFriendAdapter(this.activity);
				this.activity.recordListView.setAdapter(this.activity.recordAdapter);
			} else {
				(new UserIconLoadThread(this.activity, 0)).start();
			}
			break;
		case 3:
			if (this.activity.recordsFirstPage) {
				this.activity.friendAdapter = new CurrentUserInfoAdapter(this.activity);
				this.activity.friendListView.setAdapter(this.activity.friendAdapter);
			} else {
				(new UserPhotoLoaderThread(this.activity, 0)).start();
			}
			break;
		default:
			break;
		}
		if (this.activity.titleBar != null) {
			this.activity.titleBar.setSelectScreen(index);
		}
	}
}
