package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class FollowingScrollListener implements AbsListView.OnScrollListener {

    FollowingScrollListener(CommonUserFollowingActivity commonuserfollowingactivity)
    {
        activity = commonuserfollowingactivity;
    }

    public final void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        // do nothing
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 2 is SCROLL_STATE_FLING, and loading pauses during a fling. Any other state
        // re-enables loading and starts a new PhotoPreloadThread (the friend list's photo loader).
        if (scrollState == 2) {
            activity.firstListLoadable = false;
        } else {
            activity.firstListLoadable = true;
            new PhotoPreloadThread(activity, 0).start();
        }
    }

    private CommonUserFollowingActivity activity;
}
