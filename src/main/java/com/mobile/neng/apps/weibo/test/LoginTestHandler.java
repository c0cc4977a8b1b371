/*
 * Shows the String carried by a 1001 message as a short toast on the login test activity. The
 * Kaixin callback sends these for errors; other codes are ignored.
 */
package com.mobile.neng.apps.weibo.test;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 登录处理<br>
 */
final class LoginTestHandler extends Handler {

    private LoginTestActivity activity;

    LoginTestHandler(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
