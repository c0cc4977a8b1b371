/*
 * Fetches the bitmap at url through a BitmapCache on its own thread and stores it in the
 * activity's avatarBitmap only when the fetch returns one. It then sends message 100 to the
 * activity's handler whether or not the fetch worked. Nothing is sent when url is null or empty.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class UserAvatarLoader extends Thread {

	private UpdateUserInfoActivity activity;

	private String url;

	public UserAvatarLoader(UpdateUserInfoActivity activity,String url) {
		super();
		this.activity = activity;
		this.url=url;
	}

	public final void run() {
		if (url!= null && !"".equals(url)) {
			Bitmap photo = new BitmapCache(activity)
					.fetchBitmap(url);
			if (photo != null) {
				activity.avatarBitmap = photo;
			}
			activity.handler.sendEmptyMessage(100);
		}
	}
}
