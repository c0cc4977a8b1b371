/*
 * Receives the what 100 messages that ProfileImageDownloadThread posts and applies the result to
 * its ProfileImageView. Results whose url no longer equals the view's lastUrl are dropped. A
 * missing bitmap triggers loadImage again, and rows scrolled out of the list are skipped.
 * Otherwise the bitmap is shown and its url recorded as imageUrl.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mobile.neng.apps.NengApplication;

final class ProfileImageHandler extends Handler {
	
	private ProfileImageView profileView;
	
	ProfileImageHandler(ProfileImageView view){
		super();
		profileView=view;
	}

	public final void handleMessage(Message msg) {
		Bitmap bitmap;
		switch (msg.what) {
		default:
			return;
		case 100:
			// key is a field on the view, so each message overwrites it before it is compared.
			profileView.key = (String) msg.obj;
			if (profileView.key.equals(profileView.lastUrl)) {
				bitmap = profileView.imageCache.get(profileView.key);
			} else {
				return;
			}
			// The download failed or the cache lost the entry, so the view is asked to load the
			// same url again.
			if (bitmap == null) {
				Log.w(NengApplication.appName,"getImageCache fail,Trying again to download1111 " + profileView.key);             
				profileView.loadImage(profileView.key);
				return;
			}
			// With first visible 10 and last 20, position 8 is skipped since 8 < 9, while 9
			// through 20 are drawn and 21 is skipped.
			if ((profileView.listView != null)
					&& ((profileView.position < profileView.listView.getFirstVisiblePosition() - 1) || (profileView.position > profileView.listView.getLastVisiblePosition()))) {
				return;
			}
			profileView.setImageBitmap(bitmap);
			profileView.imageUrl = profileView.key;
		}
	}

}
