/*
 * Thread that loads contact photos for the rows a ContactListAdapter's list currently shows. After
 * a half-second wait it walks the visible positions, fetches each icon through a BitmapCache,
 * stores it on the contact and posts a ContactPhotoUpdater to the adapter's handler, pausing 200
 * ms per row.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.ConstactVO;

final class ContactPhotoLoaderThread extends Thread {

	final ContactListAdapter owner;

		ContactPhotoLoaderThread(ContactListAdapter owner) {
			this.owner = owner;
		}

		public final void run() {
			try {
				// 稍微等待，加载列表界面
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (owner.displayList == null) {
				return;
			}

			// 初始化头像
			int startIndex = owner.listView.getFirstVisiblePosition();
			int endIndex = owner.listView.getLastVisiblePosition();

			BitmapCache userLoader = new BitmapCache(owner.context);
			Bitmap bitmap = null;

			// Stops when syncing turns true or the index reaches the list size; e.g. visible rows
			// 3 to 7 with 5 contacts load only rows 3 and 4.
			for (int i = startIndex; (i <= endIndex)
					&& (i < owner.displayList.size()) && (!owner.syncing); i++) {

				// 加载头像
				bitmap = userLoader.fetchBitmap(owner.displayList.get(i)
						.getIconPath());

				owner.displayList.get(i).setUserPhoto(bitmap);

				// 通知好友列表更新头像
				ConstactVO userInfo = owner.displayList.get(i);

				owner.callbackHandler.post(new ContactPhotoUpdater(this,
						userInfo));

				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
