package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

final class CommonFollowingLoadThread2 extends Thread {
    final CommonUserFollowingActivity activity;

    CommonFollowingLoadThread2(CommonUserFollowingActivity activity) {
        this(activity, (byte) 0);
    }

    private CommonFollowingLoadThread2(CommonUserFollowingActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.friendFirstLoad = false;
        this.activity.canLoadMore = false;
        // The page size is fixed at 20. It fetches page 1, or later pages while (friendPage-1)*20
        // < total. With friendPage 3 and total 45, 40 < 45, so it fetches.
        if (this.activity.friendPage == 1 || (this.activity.friendPage - 1) * 20 < this.activity.total) {
            List<UserInfoVO> nextLoadUsers;
            UserInfoPageVO pg = FriendRequests.fetchFriendPage(this.activity, String.valueOf(this.activity.friendPage), this.activity.friendPageSize, this.activity.userId, 1);
            if (pg != null) {
                nextLoadUsers = pg.getResults();
                // For an empty result or null users, only page 1 posts the empty state. friendPage
                // advances either way, so the same page is not fetched twice.
                if (nextLoadUsers == null || nextLoadUsers.size() <= 0 || this.activity.friendUsers == null) {
                    if (this.activity.friendPage == 1) {
                        this.activity.noData = true;
                        this.activity.updateHandler.post(new AdapterRefreshRunnableAlt2(this));
                    }
                    this.activity.friendPage++;
                } else {
                    this.activity.friendPage++;
                    this.activity.total = pg.getTotal();
                    // The first page has arrived, so the list no longer shows only its footer. The
                    // users and footerCount are updated on the UI thread, with the list told.
                    this.activity.loadState = 0;
                    this.activity.updateHandler.post(new AdapterRefreshRunnable3(this, nextLoadUsers));
                    this.activity.firstListLoadable = true;
                    new PhotoPreloadThread(this.activity, 500).start();
                }
            }
        }
        // Set back only after a normal return.
        this.activity.canLoadMore = true;
    }
}
