package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class FollowingScreenChangeListener implements ViewFlow.OnScreenChangeListener{

    FollowingScreenChangeListener(CommonUserFollowingActivity commonuserfollowingactivity)
    {
        activity = commonuserfollowingactivity;
    }

    public final void onScreenChangeListener(int screen) {
        // currentIndex is overwritten just below, so this load starts only on a change made while it
        // is still -1.
        if (activity.currentIndex == -1) {
            (new CommonFollowingLoadThread(activity)).start();
        }

        activity.currentIndex = screen;
        switch (screen) {
        case 0:
            // Ready data gets a brand-new adapter on every visit; otherwise a load thread is
            // started. Screens other than 0 and 1 only update currentIndex.
            if (activity.friendFirstLoad) {
                activity.friendAdapter = new FriendListAdapter2(activity);
                activity.friendListView.setAdapter(activity.friendAdapter);
            } else {
                (new PhotoPreloadThread(activity, 0)).start();
            }
            break;
        case 1:
            if (activity.followingFirstLoad) {
                activity.followingAdapter = new FollowingListAdapter(activity);
                activity.followingListView.setAdapter(activity.followingAdapter);
            } else {
                (new UserPhotoLoadThread2(activity, 0)).start();
            }
            break;
        }
        if (activity.viewFlow != null) {
            activity.viewFlow.setSelectScreen(activity.currentIndex);
        }

    }

    private CommonUserFollowingActivity activity;
}
