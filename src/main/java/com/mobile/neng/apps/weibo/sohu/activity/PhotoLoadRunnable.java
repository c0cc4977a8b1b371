/*
 * Runnable that shows a friend's user photo in the list row tagged with the user id, or asks the
 * activity to load the photo when it is missing or recycled. Both actions happen only while
 * loadIndex is 0.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

final class PhotoLoadRunnable implements Runnable {
	private SohuWeiboFollowedActivity activity;
	private final WeiboFriendsVO friend;
	private final ImageLoader loader;

	PhotoLoadRunnable(SohuWeiboFollowedActivity activity1, WeiboFriendsVO friend1, ImageLoader loader1) {
		activity = activity1;
		friend = friend1;
		loader = loader1;
	}

	@Override
	public final void run() {
		if (activity.listView != null) {
			ImageView userImageView = (ImageView) activity.listView
					.findViewWithTag(friend.getUserId());
			if (userImageView != null) {
				// A recycled bitmap cannot be drawn, so it is treated like a missing one and
				// reloaded.
				if ((friend.getUserPhoto() == null)
						|| (friend.getUserPhoto().isRecycled())) {
					if (activity.loadIndex == 0) {
						activity.loadUserPhoto(friend, loader);
					}
				} else if (activity.loadIndex == 0) {
					userImageView.setImageBitmap(friend.getUserPhoto());
				}
			}
		}
		

	}
}
