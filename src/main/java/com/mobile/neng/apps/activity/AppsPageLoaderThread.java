/*
 * Thread that waits two seconds, then fetches page 1 of apps for an AppsGridAdapter3 using its
 * page data's base number, and asks the adapter to refresh.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.AppsPageVO;

final class AppsPageLoaderThread extends Thread {

	private AppsGridAdapter3 owner;

	AppsPageLoaderThread(AppsGridAdapter3 owner) {
		this.owner = owner;
	}

	@Override
	public synchronized void run() {
		try {
			Thread.sleep(2000L);
		} catch (Exception e) {
		}
		owner.lastPage = AppsPageFetcher.getAppsPage(owner.context, "1",
				String.valueOf(owner.pageData.getBaseNum()));
		// A failed fetch becomes an empty AppsPageVO, so startRefresh never sees a null lastPage.
		if (owner.lastPage == null) {
			owner.lastPage = new AppsPageVO();
		}

		owner.startRefresh();

	}

}
