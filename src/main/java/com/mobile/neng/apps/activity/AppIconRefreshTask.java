/*
 * Runnable that updates one app's icon in the grid adapter's grid view. It finds the ImageView
 * tagged with the app id and sets the cached bitmap. When that bitmap is null or recycled, it asks
 * the adapter to load the local icon instead.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppIconRefreshTask implements Runnable {

	private AppsGridAdapter2 page;
	private final UserAppsSync sync;
	
	AppIconRefreshTask(AppsGridAdapter2 item, UserAppsSync sync) {
		this.page = item;
		this.sync = sync;
	}
	
	@Override
	public void run() {
        if (page.gridView != null) {
            ImageView icon = (ImageView)page.gridView.findViewWithTag(sync.getId());
            if (icon != null) {
                if (sync.getIcon() == null || sync.getIcon().isRecycled()) {               
                	page.loadLocalIcon(sync);
                } else {
                    icon.setImageBitmap(sync.getIcon());
                }
            }
        }
	}
}
