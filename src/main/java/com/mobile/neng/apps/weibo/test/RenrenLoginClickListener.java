/*
 * Starts Renren authorization with the activity's renren client and renrenListener; the client is
 * built in onCreate, before this listener is attached.
 */
package com.mobile.neng.apps.weibo.test;

import android.view.View;

/** 点击 人人登录 事件 */
final class RenrenLoginClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    RenrenLoginClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.renren.authorize(this.activity, this.activity.renrenListener);
    }

}
