/*
 * Receives what 100 messages from ImageDownloadThread and applies them to a RemoteImageView. A
 * result counts only if its url still equals mUrl. It tries the memory cache, then the file on
 * disk, and falls back to setImageUrl, which counts the retry.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mobile.neng.apps.NengApplication;

final  class RemoteImageHandler extends Handler {
	
	private RemoteImageView remoteView;
	
	RemoteImageHandler(RemoteImageView remoteView){
		super();
		this.remoteView=remoteView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			remoteView.mThreadUrl = (String) msg.obj;
			if (remoteView.mThreadUrl.equals(remoteView.mUrl)) {
				Bitmap bitmap = remoteView.imageCache.get(this.remoteView.mThreadUrl);
				if(bitmap==null){
					// The thread writes the bitmap both to memory and to disk, so a bitmap dropped
					// from memory can still be read from the file.
					bitmap = remoteView.getBitmapFromLocalDir(remoteView.mThreadUrl);
				}
				if(bitmap==null){
					Log.w(NengApplication.appName,"getImageCache fail,Trying again to download1111 "+remoteView.mThreadUrl);
					remoteView.setImageUrl(remoteView.mThreadUrl);
					return;
				}
				// No offset here: with first visible 10, position 10 is drawn and 9 is skipped.
				if (remoteView.mListView!=null&&(remoteView.mPosition < remoteView.mListView.getFirstVisiblePosition()  || remoteView.mPosition > remoteView.mListView
						.getLastVisiblePosition())) {
					break;
				}

				remoteView.setImageBitmap(bitmap);
				// Recorded so a later setImageUrl for the same url can return early when no list
				// is set.
				remoteView.mCurrentlyGrabbedUrl = remoteView.mThreadUrl;
			}
			break;
		}
	}

}
