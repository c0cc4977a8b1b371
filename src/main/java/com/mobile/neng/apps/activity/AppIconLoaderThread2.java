/*
 * After a one-second pause, walks the grid's visible positions and fetches each result's missing
 * or recycled user photo and icon through one BitmapCache. Each fetched bitmap is stored on its
 * UserSysMsg, and a matching update task is posted to the adapter's loadHandler. Any exception
 * ends the walk after printing its stack trace.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserSysMsg;

final class AppIconLoaderThread2 extends Thread {
	final UserSysMsgAdapter owner;
	
	AppIconLoaderThread2(UserSysMsgAdapter adapter) {
		super();
		this.owner = adapter;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
			BitmapCache loader = new BitmapCache(this.owner.context);
			int position = this.owner.gridView.getFirstVisiblePosition();
			int lastPosition = this.owner.gridView.getLastVisiblePosition();
			while (position <= lastPosition) {
				// Checked at every position, so once the adapter sets loading, this pass returns
				// without touching later rows.
				if (this.owner.loading) {
					return;
				}
				
				if ((this.owner.page != null && this.owner.page.getResults().get(position).
				        getUserPhoto() == null) || this.owner.page.getResults().get(position).
				        getUserPhoto().isRecycled()) {
					Bitmap photo = loader.fetchBitmap(this.owner.page.getResults().get(position).getIconPath());
					if (photo != null) {
						this.owner.page.getResults().get(position).setUserPhoto(photo);
						UserSysMsg msg = this.owner.page.getResults().get(position);
						UserIconUpdateTask photoTask = new UserIconUpdateTask(this, position, msg);
						this.owner.loadHandler.post(photoTask);
						
						// A 100 ms pause after each posted update spaces the UI updates out.
						Thread.sleep(100);
					}
				}
				
				// The icon comes from getImgUrl, not the photo's getIconPath, and is checked
				// whether or not a photo was fetched for this position.
				if (this.owner.page.getResults().get(position).
				        getIcon() == null || this.owner.page.getResults().get(position).
				        getIcon().isRecycled()) {
					Bitmap icon = loader.fetchBitmap(this.owner.page.getResults().get(position).getImgUrl());
					if (icon != null) {
						this.owner.page.getResults().get(position).setIcon(icon);
						UserPhotoUpdateTask
						        iconTask = new UserPhotoUpdateTask(this, position, this.owner.page.getResults().
						        get(position));
						this.owner.loadHandler.post(iconTask);
						Thread.sleep(((long) 100));
					}
				}
				
				position++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	
}
