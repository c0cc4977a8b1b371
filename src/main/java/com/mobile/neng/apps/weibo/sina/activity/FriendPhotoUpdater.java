/*
 * Runnable that finds the avatar ImageView tagged with the friend's user id in the followed list
 * and shows the cached bitmap. When that bitmap is missing or recycled, it asks the activity to
 * load the photo again. It does nothing when the list or the tagged view is absent.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

final class FriendPhotoUpdater implements Runnable {
	private SinaWeiboFollowedActivity activity;
	private final WeiboFriendsVO friend;
	private final ImageLoader imageLoader;

	FriendPhotoUpdater(SinaWeiboFollowedActivity activity,
			WeiboFriendsVO friend, ImageLoader imageLoader) {
		this.activity = activity;
		this.friend = friend;
		this.imageLoader = imageLoader;
	}

	@Override
	public final void run() {
		// 当前屏存在好友列表
		if (activity.listView != null) {
			ImageView avatar = (ImageView) activity.listView
					.findViewWithTag(friend.getUserId());
			// 存在头像
			if (avatar != null) {
				// 头像不为空，未被回收
				if (friend.getUserPhoto() != null && !friend.getUserPhoto().isRecycled()) {
					avatar.setImageBitmap(friend.getUserPhoto());
				} else {
					// 头像已经被回收
					activity.loadFriendPhoto(friend, imageLoader);
				}
			}
		}
	}
}
