package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class FollowingScreenChangeListener implements ViewFlow.OnScreenChangeListener{

    FollowingScreenChangeListener(CommonUserFollowingActivity commonuserfollowingactivity)
    {
        activity = commonuserfollowingactivity;
    }

    public final void onScreenChangeListener(int screen) {
        // currentTab is overwritten just below, so this load starts only on a change made while it
        // is still -1.
        if (activity.currentTab == -1) {
            (new CommonFollowingLoadThread(activity)).start();
        }

        activity.currentTab = screen;
        switch (screen) {
        case 0:
            // Ready data gets a brand-new adapter on every visit; otherwise a load thread is
            // started. Screens other than 0 and 1 only update currentTab.
            if (activity.firstReady) {
                activity.firstAdapter = new FriendListAdapter2(activity);
                activity.firstList.setAdapter(activity.firstAdapter);
            } else {
                (new PhotoPreloadThread(activity, 0)).start();
            }
            break;
        case 1:
            if (activity.secondReady) {
                activity.secondAdapter = new FollowingListAdapter(activity);
                activity.secondList.setAdapter(activity.secondAdapter);
            } else {
                (new UserPhotoLoadThread2(activity, 0)).start();
            }
            break;
        }
        if (activity.viewFlow != null) {
            activity.viewFlow.setSelectScreen(activity.currentTab);
        }

    }

    private CommonUserFollowingActivity activity;
}
