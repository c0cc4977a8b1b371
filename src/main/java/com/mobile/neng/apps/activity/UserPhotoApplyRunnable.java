package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Friend-list counterpart of UserPhotoUpdater: sets the photo on the row tagged with the user id,
 * or reloads it when missing or recycled, only while the friend list (screen 3) is current.
 */
final class UserPhotoApplyRunnable implements Runnable {
	private final UserInfoVO userInfo;
	private final BitmapCache downloader;
	private CurrentUserInfoActivity activity;

	UserPhotoApplyRunnable(CurrentUserInfoActivity activity, UserInfoVO userInfo, BitmapCache downloader) {
		this.activity = activity;
		this.userInfo = userInfo;
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		if (this.activity.friendListView != null) {
			ImageView icon = (ImageView) this.activity.friendListView.findViewWithTag(this.userInfo.getId());
			if (icon != null) {
				if (this.userInfo.getUserPhoto() == null || this.userInfo.getUserPhoto().isRecycled()) {
					if (this.activity.currentIndex == 3) {
						this.activity.loadFriendIcon(this.userInfo, this.downloader);
					}
				} else if (this.activity.currentIndex == 3) {
					icon.setImageBitmap(this.userInfo.getUserPhoto());
				}
			}
		}
	}
}
