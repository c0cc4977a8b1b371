package com.mobile.neng.apps.weibo.wangyi.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * Puts a NetEase user's loaded avatar into the row tagged with the user's id. Rows off screen are
 * skipped; a recycled avatar is left for the next DelayedTask pass to load again.
 */
final class FriendPhotoRunnable implements Runnable {

	private final WangyiWeiboFollowedActivity activity;
	private final WangyiFriendItem friend;
	private final ImageLoader loader;

	FriendPhotoRunnable(WangyiWeiboFollowedActivity activity, WangyiFriendItem friend, ImageLoader loader) {
		this.activity = activity;
		this.friend = friend;
		this.loader = loader;
	}

	@Override
	public void run() {
		if (this.activity.listView == null) {
			return;
		}
		ImageView imageView = (ImageView) this.activity.listView.findViewWithTag(this.friend.getId());
		if (imageView != null && this.friend.getPhoto() != null && !this.friend.getPhoto().isRecycled()) {
			imageView.setImageBitmap(this.friend.getPhoto());
		}
	}
}
