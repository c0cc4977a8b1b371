/*
 * Runnable that finds the grid view tagged with an app's id and shows that app's icon bitmap in
 * it.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppIconUpdater implements Runnable {
	
	private VisibleIconLoadThread3 loader;
	private final AppsInfo appInfo;
	
	AppIconUpdater(VisibleIconLoadThread3 thread, AppsInfo info) {
		loader = thread;
		appInfo = info;
	}

	@Override
	public final void run() {
		
		ImageView iconView = (ImageView) loader.host.gridView.findViewWithTag(appInfo.getId());
		// Nothing changes when no view carries the tag or the icon is missing or recycled, since
		// Android throws when it draws a recycled bitmap.
		if (iconView != null && appInfo.getIcon() != null && !appInfo.getIcon().isRecycled()) {
			iconView.setImageBitmap(appInfo.getIcon());
			iconView.postInvalidate();
		}
	}
}
