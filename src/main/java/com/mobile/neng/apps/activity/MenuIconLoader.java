/*
 * Waits 500 ms, then fills missing or recycled icons for the visible cells of a MenuPagesAdapter
 * grid. It fetches each from the page's menuImg through one BitmapCache, sets it on the page and
 * posts MenuIconApplyRunnable to the adapter's handler. It pauses 50 ms after each icon found and
 * stops as soon as owner.loading is true.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

final class MenuIconLoader extends Thread {

	final MenuPagesAdapter owner;

	MenuIconLoader(MenuPagesAdapter adapter){
		super();
		this.owner = adapter;
	}
	public final void run() {
		try {
			Thread.sleep(500);

			BitmapCache bitmapCache = new BitmapCache(owner.context);
			int firstVisiblePosition = owner.gridView
					.getFirstVisiblePosition();
			int lastVisiblePosition = owner.gridView
					.getLastVisiblePosition();
			// Any exception, including an interrupt during a sleep, ends the whole pass; cells not
			// reached keep their old icons.
			for (int i = firstVisiblePosition; i <= lastVisiblePosition
					&& !(owner.loading); i++) {
				if (owner.pages != null && owner.pages.get(i) != null
						&& ((owner.pages.get(i))
								.getIcon() == null || ((owner.pages.get(i))
								.getIcon().isRecycled()))) {
					Bitmap bitmap = bitmapCache
							.fetchBitmap((owner.pages.get(i))
									.getMenuImg());
					if (bitmap != null) {
						(owner.pages.get(i))
								.setIcon(bitmap);
						MenuAppsPageVO vo = owner.pages.get(i);
						owner.handler.post(new MenuIconApplyRunnable(this, vo));
						Thread.sleep(50);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
