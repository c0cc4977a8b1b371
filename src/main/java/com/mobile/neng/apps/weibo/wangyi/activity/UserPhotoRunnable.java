package com.mobile.neng.apps.weibo.wangyi.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

/**
 * Puts an app user's loaded photo into the row tagged with the user id. Rows off screen are
 * skipped; a recycled photo is left for the next DelayedTask pass to load again.
 */
final class UserPhotoRunnable implements Runnable {

	private final WangyiWeiboFollowedActivity activity;
	private final WeiboFriendsVO friend;
	private final ImageLoader loader;

	UserPhotoRunnable(WangyiWeiboFollowedActivity activity, WeiboFriendsVO friend, ImageLoader loader) {
		this.activity = activity;
		this.friend = friend;
		this.loader = loader;
	}

	@Override
	public void run() {
		if (this.activity.listView == null) {
			return;
		}
		ImageView imageView = (ImageView) this.activity.listView.findViewWithTag(this.friend.getUserId());
		if (imageView != null && this.friend.getUserPhoto() != null && !this.friend.getUserPhoto().isRecycled()) {
			imageView.setImageBitmap(this.friend.getUserPhoto());
		}
	}
}
