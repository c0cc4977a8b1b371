/*
 * Runnable that refreshes one app icon in the adapter's grid. It finds the view tagged with the
 * sync ID plus "appicon" and shows the stored icon if it exists and is not recycled. Otherwise it
 * asks the adapter to load the icon again.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

final class SyncIconRunnable implements Runnable {
	private SocialFriendAppsAdapter adapter;
	private final UserAppsSync sync;
	private final BitmapCache imageLoader;

	SyncIconRunnable(SocialFriendAppsAdapter fragment, UserAppsSync sync, BitmapCache imageLoader) {
		this.adapter = fragment;
		this.sync = sync;
		this.imageLoader = imageLoader;
	}
	
	@Override
	public final void run() {
		if(adapter.gridView != null){
			ImageView appsView = (ImageView) adapter.gridView.findViewWithTag(sync.getId()+"appicon");
			if(appsView!=null){
					if(sync.getIcon()!=null&&!sync.getIcon().isRecycled()){
						appsView.setImageBitmap(sync.getIcon());
					}else{
						adapter.loadAppIcon(sync, imageLoader);
					}
			}
		}
	}

}
