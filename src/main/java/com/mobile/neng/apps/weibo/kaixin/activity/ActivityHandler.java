/*
 * Handler that forwards every message it receives to the KaixinBaseActivity it was built with,
 * calling that activity's handleMessage.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {

    private KaixinBaseActivity activity;

    ActivityHandler(KaixinBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
