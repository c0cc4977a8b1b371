package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Share list taps are accepted but ignored.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private CommonUserAppShareActivity activity;

    ShareItemClickListener(
            CommonUserAppShareActivity paramCommonUserAppShareActivity) {
        this.activity = paramCommonUserAppShareActivity;
    }

    /**
     * Intentionally empty.
     */
    public final void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
    }
}
