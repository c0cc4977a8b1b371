/*
 * Attached to the secondary button; clicks are ignored because onClick has an empty body.
 */
package com.mobile.neng.apps.weibo.test;

import android.view.View;

final class NoOpViewClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    NoOpViewClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
