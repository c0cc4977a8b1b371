/*
 * Runnable that puts a feed item's photo into its list ImageView, or asks the activity to load the
 * photo when the bitmap is missing or recycled.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

final class FeedPhotoRunnable implements Runnable {
	private SohuWeiboFollowedActivity activity;
	private final FeedItem feedItem;
	private final ImageLoader loader;

	FeedPhotoRunnable(SohuWeiboFollowedActivity activity1, FeedItem feedItem1, ImageLoader loader1) {
		super();
		activity = activity1;
		feedItem = feedItem1;
		loader = loader1;
	}

	@Override
	public void run() {
		if (activity.listView != null) {
			// The ImageView is found by using the feed item's id as the tag; null means no current
			// row shows it.
			ImageView imageView = (ImageView) activity.listView
					.findViewWithTag(feedItem.getId());
			if (null != imageView) {
				if (null == feedItem.getPhoto()
						|| feedItem.getPhoto().isRecycled()) {
					// Both branches act only while loadIndex is 0, the screen index that
					// ScreenChangeListener records.
					if (activity.loadIndex == 0) {
						activity.loadFriendPhoto(feedItem, loader);
					}
				} else if (activity.loadIndex == 0) {
					imageView.setImageBitmap(feedItem
							.getPhoto());
				}
			}
		}
	}
}
