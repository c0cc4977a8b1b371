package com.mobile.neng.apps.activity;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener {
    private FeedBacksActivity activity;

    FeedBackCloseClickListener(FeedBacksActivity paramFeedBacksActivity) {
        this.activity = paramFeedBacksActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
