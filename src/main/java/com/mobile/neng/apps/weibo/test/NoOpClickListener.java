/*
 * Attached to the tertiary button; its click handler has no body, so that button does nothing.
 */
package com.mobile.neng.apps.weibo.test;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    NoOpClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }

}
