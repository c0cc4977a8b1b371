/*
 * Handler for MoreActivity whose handleMessage ignores every message; Runnables posted to it still
 * run, since those bypass handleMessage.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

final class MoreActivityHandler extends Handler {

    private MoreActivity activity;

    MoreActivityHandler(MoreActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
    }
}
