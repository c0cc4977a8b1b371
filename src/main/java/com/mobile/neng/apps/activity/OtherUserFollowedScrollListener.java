/*
 * Gates avatar loading in the followed-users list by scroll state. During a fling (2) hasMoreData
 * is false. On idle or touch scroll it is set to true and a FollowedAvatarLoadThread is started,
 * once for each such state change.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

class OtherUserFollowedScrollListener implements AbsListView.OnScrollListener {
    private OtherUserFollowedActivity activity;

    OtherUserFollowedScrollListener(
            OtherUserFollowedActivity activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 2) {
            activity.hasMoreData = false;
        } else {
            activity.hasMoreData = true;
            new FollowedAvatarLoadThread(activity, 0).start();
        }
    }
}
