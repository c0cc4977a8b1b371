package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

final class FollowingLoadThread extends Thread {
    final CommonUserFollowingActivity activity;

    FollowingLoadThread(CommonUserFollowingActivity activity) {
        this(activity, (byte) 0);
    }

    private FollowingLoadThread(CommonUserFollowingActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUserFollowingActivity.access$3400(this.activity);
        this.activity.canRefresh = false;
        // The page size is fixed at 20. It fetches page 1, or later pages while (pageNumber-1)*20
        // < totalCount. With pageNumber 3 and totalCount 45, 40 < 45, so it fetches.
        if (this.activity.pageNumber == 1 || (this.activity.pageNumber - 1) * 20 < this.activity.totalCount) {
            List<UserInfoVO> nextLoadUsers;
            UserInfoPageVO pg = FriendRequests.fetchFriendPage(this.activity, String.valueOf(this.activity.pageNumber), this.activity.requestType, this.activity.userId, 1);
            if (pg != null) {
                nextLoadUsers = pg.getResults();
                // For an empty result or null users, only page 1 posts the empty state. pageNumber
                // advances either way, so the same page is not fetched twice.
                if (nextLoadUsers == null || nextLoadUsers.size() <= 0 || this.activity.users == null) {
                    if (this.activity.pageNumber == 1) {
                        CommonUserFollowingActivity.access$3700(this.activity);
                        this.activity.handler.post(new AdapterRefreshRunnableAlt2(this));
                    }
                    this.activity.pageNumber++;
                } else {
                    this.activity.pageNumber++;
                    this.activity.users.addAll(nextLoadUsers);
                    this.activity.totalCount = pg.getTotal();
                    // loadState is 1 while the server total exceeds the users loaded so far, and 0
                    // once all have arrived.
                    if (this.activity.totalCount > this.activity.users.size()) {
                        this.activity.loadState = 1;
                    } else {
                        this.activity.loadState = 0;
                    }
                    this.activity.handler.post(new AdapterRefreshRunnable3(this));
                    this.activity.loadingMore = true;
                    new PhotoPreloadThread(this.activity, 500).start();
                }
            }
        }
        // Set back only after a normal return.
        this.activity.canRefresh = true;
    }
}
