package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Posted to the UI thread once a friend's photo has been fetched: puts it on the icon tagged with
 * the user id, if that icon is still in the strip.
 */
final class UserPhotoLoadRunnable implements Runnable {
	private FriendListAdapter adapter;
	private final UserInfoVO user;
	private final BitmapCache downloader;

	UserPhotoLoadRunnable(FriendListAdapter adapter, UserInfoVO user, BitmapCache downloader) {
		this.adapter = adapter;
		this.user = user;
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		if (this.adapter.listView != null) {
			ImageView icon = (ImageView) this.adapter.listView.findViewWithTag(this.user.getId());
			if (icon != null) {
				// A photo recycled in the meantime is fetched again.
				if (this.user.getUserPhoto() == null || this.user.getUserPhoto().isRecycled()) {
					this.adapter.loadUserPhoto(this.user, this.downloader);
				} else {
					icon.setImageBitmap(this.user.getUserPhoto());
				}
			}
		}
	}
}
