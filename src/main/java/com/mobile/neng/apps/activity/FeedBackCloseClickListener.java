/*
 * Closes the feedback screen by finishing FeedBacksActivity when the bound view is tapped.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener {
    private FeedBacksActivity activity;

    FeedBackCloseClickListener(FeedBacksActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
