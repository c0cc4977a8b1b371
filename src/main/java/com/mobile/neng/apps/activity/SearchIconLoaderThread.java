/*
 * After a 500 ms pause, fetches icons for one page of search results and stores each bitmap on its
 * AppsInfo. Once the page is done, it sends message 99 to the activity's handler. An interrupt or
 * any exception ends the thread without sending that message.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Message;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

public final class SearchIconLoaderThread extends Thread {
	private boolean running;
	private int page;
	private SearchResultActivity activity;
	
	public SearchIconLoaderThread(final SearchResultActivity activity,
			final int page) {
		super();
		this.running = true;
		// The -1 is replaced by the page argument two lines later.
		this.page = -1;
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public final void run() {
		try {
			if (this.activity.searchResults != null) {
				try {
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A page holds 7 results. For example, page 3 starts at index 14 and covers as
				// many entries as the list is showing right now, but no more than the results hold.
				int index = (this.page - 1) * 7;
				int end = this.activity.resultList.getChildCount();
				BitmapCache loader = new BitmapCache(this.activity);
				end += index;
				end = Math.min(end, this.activity.searchResults.size());
				while (index < end) {
					int next = index + 1;
					AppsInfo info = this.activity.searchResults
					        .get(index);
					
					if (this.running && !this.isInterrupted()) {
						// Entries that are null or have a null or empty icon path are skipped
						// without a fetch, but still advance the index.
						if (info != null && info.getAppsIcon() != null && !""
						        .equals(info.getAppsIcon())) {
							info.setIcon(loader.fetchBitmap(info.getAppsIcon()));
							index = next;
						} else {
							index = next;
						}
						
					} else {
						return;
					}
				}
				
				Message message = this.activity.handler.obtainMessage();
				message.what = 99;
				Bundle data = new Bundle();
				// The message carries an empty Bundle, so the handler receives only the code 99.
				message.setData(data);
				this.activity.handler.sendMessage(message);
				return;
			}
			
			return;
		} catch (Exception e) {
			// Any exception ends the thread without notifying the handler.
			return;
		}
	}
}
