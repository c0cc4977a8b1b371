package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

/**
 * Tracks the visible share screen and reloads or rebinds its list.
 */
class ShareScreenChangeListener implements ViewFlow.OnScreenChangeListener {
    private CommonUserAppShareActivity activity;

    ShareScreenChangeListener(
            CommonUserAppShareActivity activity) {
        this.activity = activity;
    }

    public final void onScreenChangeListener(int position) {
        // The query thread starts only on the first change, because currentPosition is overwritten
        // right after.
        if (this.activity.currentPosition == -1) {
            new CommonShareQueryThread(this.activity).start();
        }
        this.activity.currentPosition = position;
        switch (position) {
        case 0:
            // The first visit builds and attaches the adapter. Later visits only start an icon
            // load.
            if (!this.activity.firstLoad) {
                new IconLoadThread5(this.activity, 0).start();
            } else {
                this.activity.userShareAppListAdapter = new UserShareAdapter2(this.activity);
                this.activity.userAppShareListView.setAdapter(this.activity.userShareAppListAdapter);
            }

        }

        if (this.activity.titleBar != null) {
            // The title bar is always set to 1, whatever screen was chosen.
            this.activity.titleBar.setSelectScreen(1);
        }
    }
}
