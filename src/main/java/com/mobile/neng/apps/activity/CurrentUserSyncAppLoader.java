/*
 * Background loader for one page of per-user synced apps. It decides whether another page can
 * exist, fetches it and merges the results into the activity's maps and user key list. It then
 * posts an adapter refresh and starts the icon loader. clearOnDestroy is false while the run is in
 * progress and is set back to true at the end.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;
import java.util.Map;

final class CurrentUserSyncAppLoader extends Thread {

	final CurrentUserSyncAppActivity activity;

	CurrentUserSyncAppLoader(CurrentUserSyncAppActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void run() {
		// 开始更新
		CurrentUserSyncAppActivity.disableFirstLoad(this.activity);
		this.activity.clearOnDestroy = false;
		// screenDensityTier is parsed as the page size. With "10", page 3 is fetched only while
		// loadState is above 20, so a total of 25 loads it and a total of 20 does not. Page 1 is
		// always fetched.
		if (this.activity.page == 1 || (this.activity.page - 1)
				* Integer.parseInt(CurrentUserSyncAppActivity.screenDensityTier) < this.activity.loadState) {
			// 正式发出加载数据请求
			AppsSyncPageVO appPage = UserAppsSyncApi.fetchAppsSyncPage(this.activity.context, String.valueOf(this.activity.page), CurrentUserSyncAppActivity.screenDensityTier);

			// A null page leaves page unchanged, so the same page is requested on the next run.
			if (appPage != null) {
				Map<String, List<UserAppsSync>> appList = appPage.getResults();

				if (appList != null && appList.size() > 0 && this.activity.appsByUser != null) {
					this.activity.page++;
					this.activity.appsByUser.putAll(appList);
					this.activity.friendApps.putAll(appPage.getRecords());

					for (String userId : appList.keySet()) {
						// Skips ids that are already present, so each user appears in userKeys
						// once.
						if (!this.activity.userKeys.contains(userId)) {
							this.activity.userKeys.add(userId);
						}
					}
					this.activity.loadState = appPage.getTotal();
					if (this.activity.loadState > this.activity.appsByUser.size()) {
						this.activity.sortMode = 1;
					} else {
						this.activity.sortMode = 0;
					}

					// 数据刷新
					this.activity.handler.post(new AdapterRefreshTask(this));
					this.activity.iconsEnabled = true;
					// 开启一个线程来处理头像
					SyncIconLoaderThread loadThread = new SyncIconLoaderThread(this.activity,
							500);
					loadThread.start();
				} else {
					// An empty first page marks the list loaded, so it shows the empty state. Any empty
					// page still advances the page.
					if (this.activity.page == 1) {
						CurrentUserSyncAppActivity.markAllLoaded(this.activity);
						this.activity.handler.post(new AdapterRefreshTask(this));
					}
					this.activity.page++;
				}
			}
		}

		this.activity.clearOnDestroy = true;
	}
}
