/*
 * Loads the next page of friends for FriendGridAdapter off the UI thread. needRefresh works as a
 * claim flag: a thread takes it under the adapter's lock and sets it back when done, so a thread
 * that finds it false does nothing. listMode is the page number sent to
 * FriendRequests.fetchFriendPage and advances after each non-null page. offset stores the total
 * that the page reports.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoPageVO;

import java.util.List;

final class UserInfoPageLoaderThread extends Thread {
	final FriendGridAdapter owner;
	
	UserInfoPageLoaderThread(final FriendGridAdapter adapter) {
		this(adapter, ((byte) 0));
	}
	
	private UserInfoPageLoaderThread(final FriendGridAdapter adapter,
			final byte unused) {
		super();
		this.owner = adapter;
	}
	
	@Override
	public final void run() {
		// showEmpty is cleared at the start of every run, before the claim check.
		this.owner.showEmpty = false;
		final boolean claimed;
		synchronized (this.owner) {
			claimed = this.owner.needRefresh;
			if (claimed) {
				this.owner.needRefresh = false;
			}
		}
		if (claimed) {
			UserInfoPageVO pageVO;
			// Past page 1, stops once the fetched pages cover the total. For example, with 20 per
			// page, listMode 3 and offset 40 give 40 >= 40, so nothing is fetched and the flag is
			// released.
			if (this.owner.listMode != 1 && (this.
			        owner.listMode - 1) * 20 >= this.owner.offset) {
				this.owner.needRefresh = true;
				return;
			}
			
			pageVO = FriendRequests.fetchFriendPage(this.owner.context, "" + this.
			        owner.listMode, this.owner.pageSize,
			        AppUrls.userId,
			        1);
			
			if (pageVO != null) {
				final List results = pageVO.getResults();
				if (results != null && results.size() > 0 && this.owner.friends != null) {
					++this.owner.listMode;
					this.owner.offset = pageVO.getTotal();
					
					// The friends and the load-more row are updated on the UI thread, with the list
					// told.
					this.owner.handler.post(new AdapterRefreshRunnable4(this, results));
					this.owner.showLoadMore = true;
					new VisibleIconLoaderThread(this.owner, 500).start();
				} else {
					// An empty first page sets showEmpty and refreshes the list; an empty later
					// page only advances listMode.
					if (this.owner.listMode == 1) {
						this.owner.showEmpty = true;
						this.owner.handler.post(new NotifyDataRunnable(this));
					}
					
					++this.owner.listMode;
				}
			}
			
			// Also released when pageVO is null, so a later thread can try again; listMode does
			// not advance in that case.
			this.owner.needRefresh = true;
		}
		
	}
}
