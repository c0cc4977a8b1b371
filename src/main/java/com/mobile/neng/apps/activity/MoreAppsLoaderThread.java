/*
 * Fetches the next page of a developer's apps on a worker thread and appends it to the activity's
 * list. It then advances the page counter, posts an adapter refresh and starts an icon loader
 * thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppsInfoFetcher;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.ArrayList;

final class MoreAppsLoaderThread extends Thread {
	final MoreActivity activity;

	MoreAppsLoaderThread(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MoreActivity.clearFirstPageLoad(this.activity);
		// The flag is false only while this fetch runs and is restored after a null or empty
		// result too; the page number then stays unchanged.
		this.activity.moreListRecyclable = false;
		AppsPageVO moreAppsPageVO = AppsInfoFetcher.searchApps(
				this.activity.context,
				this.activity.developer,
				String.valueOf(this.activity.moreCurrentPage),
				this.activity.pageSizeParam);
		if (moreAppsPageVO != null) {
			ArrayList<AppsInfo> appsList = moreAppsPageVO.getResults();
			if ((appsList != null) && (appsList.size() > 0)) {
				this.activity.moreApps.addAll(appsList);
				this.activity.moreStartIndex = moreAppsPageVO.getTotal();
				this.activity.moreCurrentPage += 1;
				// moreStep is 1 while the reported total exceeds the loaded count: total 45 with
				// 40 loaded gives 1, 40 of 40 gives 0.
				if (this.activity.moreStartIndex > this.activity.moreApps
						.size()) {
					this.activity.moreStep = 1;
				} else {
					this.activity.moreStep = 0;
				}
				this.activity.uiHandler
						.post(new AdapterRefreshRunnable(this));
				new IconLoadThread3(this.activity, 500).start();
			}
		}
		this.activity.moreListRecyclable = true;
	}
}
