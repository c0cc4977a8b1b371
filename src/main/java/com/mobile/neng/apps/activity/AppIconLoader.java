/*
 * Runnable that shows a synced app's icon in its list row, which it finds by tag, or asks the
 * activity to load the icon again when the bitmap is missing or recycled.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

final class AppIconLoader implements Runnable {
	private RegistAppSyncActivity activity;
	private final UserAppsSync sync;
	private final BitmapCache response;

	AppIconLoader(RegistAppSyncActivity activity, UserAppsSync sync,
			BitmapCache response) {
		this.activity = activity;
		this.sync = sync;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.activity.listView == null) {
			return;
		}
		// 查找目标view
		ImageView oView = (ImageView) this.activity.listView
				.findViewWithTag(new StringBuilder().append(sync.getId()).append("appicon").toString());
		// The tag is the sync id followed by "appicon", so id 42 is looked up as "42appicon".
		if (oView == null) {
			// 无效的view
			return;
		}
		// Both reloading and drawing happen only while isVisible is set.
		if (sync.getIcon() == null || sync.getIcon().isRecycled()) {
			// Icon无效，重新加载数据
			if (this.activity.isVisible) {
				this.activity.loadAppIcon(sync, response);
			}
			return;
		}
		// 替换图标
		if (this.activity.isVisible) {
			oView.setImageBitmap(sync.getIcon());
		}
	}
}
