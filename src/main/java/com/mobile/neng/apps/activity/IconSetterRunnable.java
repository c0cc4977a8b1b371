/*
 * Puts a loaded app icon on the grid ImageView tagged with the app id. It does nothing when that
 * view is no longer in the grid or the icon is missing or recycled.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.vo.AppsInfo;

final class IconSetterRunnable implements Runnable {
	private IconLoaderThread holder;
	private final AppsInfo app;

	IconSetterRunnable(IconLoaderThread holder, AppsInfo app) {
		this.holder = holder;
		this.app = app;
	}

	@Override
	public final void run() {
		ImageView imageView = (ImageView) holder.host.gridView
				.findViewWithTag(app.getId());
		if ((imageView != null) && (app.getIcon() != null)
				&& (!app.getIcon().isRecycled())) {
			imageView.setBackgroundDrawable(new BitmapDrawable(app.getIcon()));
		}
	}
}
