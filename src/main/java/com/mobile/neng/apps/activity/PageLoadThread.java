/*
 * Background thread that loads the next page of synced apps for the host adapter and merges it
 * into the host's date-keyed maps and date list. The host's pendingFetch flag works as a claim: a
 * thread that finds it false does nothing, and the claiming thread sets it back to true at the
 * end. host.mode is sent as the page argument and advanced after each fetched page. UI updates are
 * posted to the host's handler, and a VisibleIconLoader starts after a non-empty page.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;
import java.util.Map;

final class PageLoadThread extends Thread {

	final AppsSyncAdapter host;

	PageLoadThread(AppsSyncAdapter host) {
		this.host = host;
	}

	public final void run() {
		host.doHeaderHolder();
		boolean claimed;
		// Reading and clearing the flag in one synchronized block lets only one thread claim the
		// load.
		synchronized (host) {
			claimed = host.pendingFetch;
			host.pendingFetch = false;
		}
		// After the first page, nothing is fetched once the already-requested count reaches the
		// total; with sourceType "20", mode 3 and totalCount 40, (3-1)*20 = 40 ≥ 40, so the fetch
		// is skipped.
		if (claimed) {
			// 确认是否需要查询
			if (host.mode != 1
					&& (host.mode - 1) * Integer.parseInt(AppsSyncAdapter.sourceType) >= host.totalCount) { // 没有更多数据
			} else { // 有数据要拉取
				host.page = FriendRequests.fetchSyncAppsPage(host.context,
						String.valueOf(host.mode), host.userId, AppsSyncAdapter.sourceType);
				// A null page leaves mode and the maps unchanged.
				if (host.page != null) {
					host.handler.post(new MainUserInfoUpdater(this));
					Map<String, List<UserAppsSync>> dataMap = host.page
							.getResults();
					if (dataMap != null && dataMap.size() > 0
							&& host.appsByDate != null) {
						host.mode++;
						host.appsByDate.putAll(dataMap);
						host.socialByDate.putAll(host.page.getRecords());
						for (String date : dataMap.keySet()) {
							if (!host.dates.contains(date)) {
								host.dates.add(date);
							}
						}
						host.totalCount = host.page.getTotal();
						// headerCount is 1 while the total exceeds the number of loaded date keys;
						// a total of 30 with 20 keys gives 1.
						if (host.totalCount > host.appsByDate.size()) {
							host.headerCount = 1;
						} else {
							host.headerCount = 0;
						}
						host.handler.post(new FriendListRefresher(this));
						host.onPageLoaded();
						(new VisibleIconLoader(host)).start();
					} else {
						// On an empty first page, the host handles missing user info and refreshes
						// through AdapterNotifier.
						if (host.mode == 1) {
							host.handleUserInfoIfNull();
							host.handler
									.post(new AdapterNotifier(this));
						}
						host.mode++;
					}
				}
			}
			// The flag is restored once the claimed work finishes, whether or not a page was
			// fetched.
			host.pendingFetch = true;
		}
	}

}
