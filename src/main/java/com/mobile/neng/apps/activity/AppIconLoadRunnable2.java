/*
 * Refreshes one app's icon in the owner adapter's list. It finds the row image tagged with the
 * app's id and shows the cached bitmap, or asks the adapter to load the icon when the cached one
 * is missing or recycled.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

final class AppIconLoadRunnable2 implements Runnable {
	private final BitmapCache callback;
	private AppsSyncAdapter owner;
	private final UserAppsSync sync;

	AppIconLoadRunnable2(AppsSyncAdapter owner, UserAppsSync sync, BitmapCache callback) {
		this.owner = owner;
		this.sync = sync;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (owner.listView != null) {
			ImageView imgView = (ImageView) owner.listView
					.findViewWithTag(sync.getId());
			// A null result means no row currently carries this id, so nothing is drawn or loaded.
			if (imgView != null) {
				if (sync.getIcon() != null && !sync.getIcon().isRecycled()) {
					imgView.setImageBitmap(sync.getIcon());
				} else {
					owner.loadAppIcon(sync, callback);
				}
			}
		}
	}
}
