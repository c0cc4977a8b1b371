/*
 * Background thread that fetches the next page of friends' apps for SocialFriendAppsAdapter, using
 * the adapter's mode as the page number and viewType as the page size. New items are appended, and
 * the total count is taken once from the first item of a non-empty page. extraItems records
 * whether a loading row is still needed, and UI updates are posted to the adapter's handler before
 * ContentLoadTask starts. loadMoreEnabled is false while the thread runs and is set back to true
 * at the end.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

import java.util.ArrayList;

final class LoadMoreTask extends Thread {

    private LoadMoreTask(SocialFriendAppsAdapter appListHost, byte ignored) {
        host = appListHost;
    }

    final SocialFriendAppsAdapter host;

    public final void run() {
        host.loadMoreEnabled = false;
        // Page 1 is always fetched. A later page is fetched only while the items before it number
        // fewer than remoteCount, e.g. mode 3 with viewType "20" needs remoteCount above 40. If
        // viewType is not a number, parseInt throws and loadMoreEnabled stays false.
        if (host.mode == 1 || (host.mode - 1)
                * Integer.parseInt(SocialFriendAppsAdapter.viewType) < host.remoteCount) {
            ArrayList<SocialFriendAppsSyncVO> list = FriendRequests
                    .fetchSocialFriendAppsPage(host.context,
                            String.valueOf(host.mode),
                            SocialFriendAppsAdapter.viewType);
            // A null or empty page still goes on when AppUrls.pageSize is non-zero; otherwise only
            // a warning toast is posted and mode does not advance.
            if ((list != null && list.size() != 0)
                    || AppUrls.pageSize != 0) {
                if (list != null && list.size() > 0
                        && host.friendApps != null) {
                    host.mode++;
                    host.friendApps.addAll(list);
                    // remoteCount is set from the first non-empty page and then kept.
                    if (host.remoteCount == 0) {
                        host.remoteCount = (list
                                .get(0)).getUserCount();
                    }
                    // isHaveFriends 0 with pageSize 0 posts the error toast, but the page's items
                    // are still added and shown.
                    if ((list.get(0))
                            .getIsHaveFriends() == 0
                            && AppUrls.pageSize == 0) {
                        host.uiHandler
                                .post(new ShowErrorToastTask(this));
                    }
                    // e.g. remoteCount 45 with 40 items loaded sets extraItems to 1; 45 loaded
                    // sets it to 0.
                    if (host.remoteCount > host.friendApps.size()) {
                        host.extraItems = 1;
                    } else {
                        host.extraItems = 0;
                    }
                    host.uiHandler.post(new RefreshListRunnable(this));
                    host.refresh();
                    (new ContentLoadTask(host)).start();
                } else {
                    // An empty first page resets and reloads the list. mode still advances, so
                    // with remoteCount still 0 the page test above fails and later runs fetch
                    // nothing.
                    if (host.mode == 1) {
                        host.beginRefresh();
                        host.uiHandler.post(new ReloadListRunnable(this));
                    }
                    host.mode++;
                }
            } else {
                host.uiHandler
                        .post(new ShowWarningToastTask(this));
            }
        }
        host.loadMoreEnabled = true;
    }

    LoadMoreTask(SocialFriendAppsAdapter appListHost) {
        this(appListHost, (byte) 0);
    }
}
