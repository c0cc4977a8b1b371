package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class SecondScrollListener implements AbsListView.OnScrollListener {

        SecondScrollListener(CommonUserFollowingActivity commonuserfollowingactivity) {
            activity = commonuserfollowingactivity;
        }

        public final void onScroll(AbsListView absListView, int firstVisible, int visibleCount,
                int totalCount) {
            // do nothing
        }

        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            // A fling (state 2) stops the following list's photo loading. Idle or touch scrolling resumes it and
            // starts a UserPhotoLoadThread2 (the following list's photo loader) on each such change.
            if (scrollState == 2) {
                activity.photoLoadEnabled = false;
            } else {
                activity.photoLoadEnabled = true;
                (new UserPhotoLoadThread2(activity, 0)).start();
            }
        }

        private CommonUserFollowingActivity activity;

    }
