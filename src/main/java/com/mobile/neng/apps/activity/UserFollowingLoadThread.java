package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Loads the next page of the second list (fans, type 2) of CommonUserFollowingActivity and
 * refreshes followingAdapter on the UI thread.
 */
final class UserFollowingLoadThread extends Thread {
    final CommonUserFollowingActivity activity;

    UserFollowingLoadThread(CommonUserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.followingFirstLoad = false;
        this.activity.loadMoreEnabled = false;
        if (this.activity.followingPage == 1 || (this.activity.followingPage - 1) * 20 < this.activity.totalCount) {
            UserInfoPageVO pg = FriendRequests.fetchFriendPage(this.activity, String.valueOf(this.activity.followingPage), this.activity.followingPageSize, this.activity.userId, 2);
            if (pg != null) {
                List<UserInfoVO> nextLoadUsers = pg.getResults();
                if (nextLoadUsers == null || nextLoadUsers.size() <= 0 || this.activity.followingUsers == null) {
                    if (this.activity.followingPage == 1) {
                        this.activity.noFollowers = true;
                        this.activity.updateHandler.post(new InboxAdapterRefreshRunnable(this));
                    }
                    this.activity.followingPage++;
                } else {
                    this.activity.followingPage++;
                    this.activity.totalCount = pg.getTotal();
                    // The first page has arrived, so the list no longer shows only its footer. The
                    // users and footerViewCount are updated on the UI thread, with the list told.
                    this.activity.loadStatus = 0;
                    this.activity.updateHandler.post(new MessageAdapterRefreshRunnable(this, nextLoadUsers));
                    this.activity.photoLoadEnabled = true;
                    new UserPhotoLoadThread2(this.activity, 500).start();
                }
            }
        }
        this.activity.loadMoreEnabled = true;
    }
}
