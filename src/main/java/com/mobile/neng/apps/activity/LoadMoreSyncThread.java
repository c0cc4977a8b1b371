/*
 * Loads the next page of another user's synced apps on a background thread and merges it into
 * OtherUserInfoActivity's shared maps. tabIndex is the next page number, and a page is requested
 * only for page 1 or while earlier pages cover fewer entries than the last reported total. Adapter
 * refreshes are posted to the activity's handler, and an icon loader thread starts after each
 * non-empty page. canRefreshApps stays false while a run is in progress.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;
import java.util.Map;

final class LoadMoreSyncThread extends Thread {
    final OtherUserInfoActivity activity;

    LoadMoreSyncThread(OtherUserInfoActivity activity) {
        this(activity, (byte) 0);
    }

    private LoadMoreSyncThread(OtherUserInfoActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The apps screen now reloads only icons on later visits.
        this.activity.firstLoad = false;
        // Cleared for the length of the run and set again at the end.
        this.activity.canRefreshApps = false;
        // layoutColumn is parsed as the page size. With "20" and a total of 45, page 3 is fetched
        // because 2 * 20 = 40 < 45, while page 4 is not, because 60 is not below 45.
        if (this.activity.tabIndex == 1 || (this.activity.tabIndex - 1) * Integer.parseInt(OtherUserInfoActivity.layoutColumn) < this.activity.pageNumber) {
            // A null page leaves tabIndex unchanged, so the same page is asked for on the next
            // run.
            AppsSyncPageVO pg = FriendRequests.fetchSyncAppsPage(this.activity.context, String.valueOf(this.activity.tabIndex), this.activity.userId, OtherUserInfoActivity.layoutColumn);
            if (pg != null) {
                Map<String, List<UserAppsSync>> nextLoadApps = pg.getResults();
                // For an empty result or a null appsByKey, only page 1 posts the empty-state
                // refresh. tabIndex advances in both branches, so the same page is not requested
                // again.
                if (nextLoadApps == null || nextLoadApps.size() <= 0 || this.activity.appsByKey == null) {
                    if (this.activity.tabIndex == 1) {
                        // The adapter shows the no-apps tip while appsLoading is set.
                        this.activity.appsLoading = true;
                        this.activity.handler.post(new NotifyAppsRunnableAlt(this));
                    }
                    this.activity.tabIndex = this.activity.tabIndex + 1;
                } else {
                    this.activity.tabIndex = this.activity.tabIndex + 1;
                    // Keys from the new page overwrite entries with the same key already in
                    // appsByKey.
                    this.activity.appsByKey.putAll(nextLoadApps);
                    this.activity.socialFriendApps.putAll(pg.getRecords());
                    for (String key : nextLoadApps.keySet()) {
                        // pendingKeys gains each key only once, even when a later page repeats it.
                        if (!this.activity.pendingKeys.contains(key)) {
                            this.activity.pendingKeys.add(key);
                        }
                    }
                    // pageNumber is set from the server total and feeds the range check above on
                    // the next run.
                    this.activity.pageNumber = pg.getTotal();
                    // pageSize is 1 while the total exceeds the number of loaded keys, and 0 once
                    // all are in.
                    if (this.activity.pageNumber > this.activity.appsByKey.size()) {
                        this.activity.pageSize = 1;
                    } else {
                        this.activity.pageSize = 0;
                    }
                    // The adapter change is posted to the handler rather than run here, because
                    // adapters must be refreshed on the UI thread.
                    this.activity.handler.post(new NotifyAppsRunnable(this));
                    this.activity.hasMoreApps = true;
                    new UserAppsIconLoaderThread(this.activity, 500).start();
                }
            }
        }
        this.activity.canRefreshApps = true;
    }
}
