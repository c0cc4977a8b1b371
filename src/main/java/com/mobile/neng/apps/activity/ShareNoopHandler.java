/*
 * Handler for the share activity whose handleMessage body is empty, so each message it receives is
 * dropped.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

class ShareNoopHandler extends Handler {
    private CommonUserAppShareActivity activity;

    ShareNoopHandler(CommonUserAppShareActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
    }
}
