package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Puts a friend's avatar AppsSyncThread3 has just fetched on the row of the app they play.
 */
final class UserIconSetRunnable implements Runnable {
	private final AppsSyncThread3 thread;
	private final String appId;
	private final UserInfoVO user;

	UserIconSetRunnable(AppsSyncThread3 thread, String appId, UserInfoVO user) {
		this.thread = thread;
		this.appId = appId;
		this.user = user;
	}

	@Override
	public final void run() {
		CommonIconImageView avatar = (CommonIconImageView) thread.fragment.gridView.findViewWithTag(appId + user.getId());
		if (avatar != null && user.getIcon() != null && !user.getIcon().isRecycled()) {
			avatar.setPhotoImg(user.getIcon());
		}
	}
}
