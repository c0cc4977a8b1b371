/*
 * After a 500 ms delay, fetches the photo for each contact in the list view's visible range
 * through one BitmapCache. Each photo is stored on its contact and a SetUserPhotoRunnable is
 * posted to the adapter's uiHandler, with a 200 ms pause between contacts.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.ConstactVO;

final class ContactPhotoLoaderThread2 extends Thread {
	final ContactListAdapter2 owner;
	
	ContactPhotoLoaderThread2(ContactListAdapter2 adapter) {
		super();
		this.owner = adapter;
	}
	
	@Override
	public final void run() {
		try {
			// An interrupt during the sleep is only printed; the thread carries on.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (this.owner.displayList != null) {
			int position = this.owner.listView.getFirstVisiblePosition();
			int lastPosition = this.owner.listView.getLastVisiblePosition();
			BitmapCache loader = new BitmapCache(this.owner.context);
			while (position <= lastPosition) {
				// Stops at the first visible position beyond displayList's size, or as soon as the
				// adapter's loading flag is set.
				if (position >= this.owner.displayList.size() || this.owner.loading) {
					break;
				}
				
				Bitmap photo = loader.fetchBitmap(this.owner.displayList.get(position).getIconPath());
				// fetchBitmap's result is passed to setUserPhoto even when it is null.
				this.owner.displayList.get(position).setUserPhoto(photo);
				ConstactVO contact = this.owner.displayList.get(position);
				SetUserPhotoRunnable task = new SetUserPhotoRunnable(this, contact);
				this.owner.uiHandler.post(task);
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				++position;
			}
		}
	}
}
