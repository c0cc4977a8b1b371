package com.mobile.neng.apps.weibo.test;

import android.view.View;

final class NoOpButtonClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    NoOpButtonClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    /**
     * The Kaixin login button ignores clicks.
     */
    @Override
    public final void onClick(View v) {
    }

}
