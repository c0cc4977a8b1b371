/*
 * Runnable for FriendEntry items that follows the same flow as FriendPhotoUpdater: it looks up the
 * ImageView tagged with getUid in the activity's list, and does nothing if the list or view is
 * missing. A null photo is treated like a recycled one and triggers loadFriendEntryPhoto with the
 * given image loader.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;
import com.mobile.neng.apps.weibo.image.ImageLoader;

/**
 * 在列表中更新对应的头像，头像已被回收则重新下载
 * 
 */
final class StatusPhotoUpdater implements Runnable {
	private final FriendEntry friend;
	private final ImageLoader imageLoader;
	private SinaWeiboFollowedActivity activity;

	StatusPhotoUpdater(SinaWeiboFollowedActivity activity, FriendEntry friend,
			ImageLoader imageLoader) {
		this.activity = activity;
		this.friend = friend;
		this.imageLoader = imageLoader;
	}

	@Override
	public final void run() {
		if (activity.listView != null) {
			ImageView avatar = (ImageView) activity.listView
					.findViewWithTag(friend.getUid());
			if (avatar != null) {
				if (friend.getPhoto() != null && !friend.getPhoto().isRecycled()) {
					avatar.setImageBitmap(friend.getPhoto());
				} else {
					activity.loadFriendEntryPhoto(friend, imageLoader);
				}
			}
		}
	}
}
