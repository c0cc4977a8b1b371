/*
 * Applies an app's icon to the grid cell tagged with the app's id, or hands the app and downloader
 * back to the holder's loadNetworkIcon when no usable bitmap is cached.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

final class AppIconApplyRunnable implements Runnable {
	private AppListHolder holder;
	
	private final AppsInfo appInfo;
	
	private final BitmapCache downloader;
	
	AppIconApplyRunnable(AppListHolder holder, AppsInfo appInfo, BitmapCache downloader) {
		this.holder = holder;
		this.appInfo = appInfo;
		this.downloader = downloader;
	}
	
	@Override
	public final void run() {
		if (holder.gridView != null) {
			// The cell is found by the app id tag, so if no view in the grid carries that tag the
			// lookup returns null and nothing is drawn.
			ImageView appIcon = (ImageView) holder.gridView.findViewWithTag(appInfo.getId());
			if (appIcon != null) {
				// A null or recycled bitmap cannot be drawn, so the icon is fetched again instead.
				if ((appInfo.getIcon() != null) && !appInfo.getIcon().isRecycled()) {
					appIcon.setBackgroundDrawable(new BitmapDrawable(appInfo.getIcon()));
				} else {
					holder.loadNetworkIcon(appInfo, downloader);
				}
			}
		}
	}
}
