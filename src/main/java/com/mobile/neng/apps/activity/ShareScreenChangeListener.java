package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow$OnScreenChangeListener;

/**
 * Tracks the visible share screen and reloads or rebinds its list.
 */
class ShareScreenChangeListener implements ViewFlow$OnScreenChangeListener {
    private CommonUserAppShareActivity activity;

    ShareScreenChangeListener(
            CommonUserAppShareActivity paramCommonUserAppShareActivity) {
        this.activity = paramCommonUserAppShareActivity;
    }

    public final void onScreenChangeListener(int paramInt) {
        // The query thread starts only on the first change, because currentScreen is overwritten
        // right after.
        if (this.activity.currentScreen == -1) {
            new CommonShareQueryThread(this.activity).start();
        }
        this.activity.currentScreen = paramInt;
        switch (paramInt) {
        case 0:
            // Screen 0 loads icons until its data is loaded. After that, it gets a fresh adapter
            // each time it is shown.
            if (!this.activity.dataLoaded) {
                new IconLoadThread5(this.activity, 0).start();
            } else {
                this.activity.shareAdapter = new UserShareAdapter2(this.activity);
                this.activity.shareListView.setAdapter(this.activity.shareAdapter);
            }

        }

        if (this.activity.screenIndicator != null) {
            // The indicator is always set to 1, whatever screen was chosen.
            this.activity.screenIndicator.setSelectScreen(1);
        }
    }
}
