/*
 * Runnable that finds the ImageView tagged with the app's id inside the activity's appsList. While
 * the third screen (index 2) is showing, it sets the app's bitmap on that view, or asks the
 * activity to load the icon again with the given cache when the bitmap is missing or recycled.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 设置应用图标，图标不可用时重新加载
 * 
 */
final class IconApplyRunnable implements Runnable {

	private OtherUserInfoActivity activity;
	private final UserAppsSync sync;
	private final BitmapCache loader;

	IconApplyRunnable(OtherUserInfoActivity activity, UserAppsSync sync,
			BitmapCache loader) {
		this.activity = activity;
		this.sync = sync;
		this.loader = loader;
	}

	public final void run() {
		if (activity.appsList != null) {
			ImageView iconImage = (ImageView) activity.appsList
					.findViewWithTag(sync.getId());
			// When no view carries the tag, the icon is neither set nor reloaded.
			if (iconImage != null) {
				if (sync.getIcon() != null && !sync.getIcon().isRecycled()) { // 找到了相应的图片View和Bitmap
					if (activity.currentIndex == 2) { // 第三屏
						iconImage.setImageBitmap(sync.getIcon());
					}
				} else {
					// A recycled bitmap cannot be drawn, so it is handled like a missing one.
					if (activity.currentIndex == 2) { // 第三屏
						activity.loadAppIcon(sync, loader);
					}
				}
			}
		}
	}

}
