/*
 * Logs in on a worker thread. The constructor shows a cancelable progress dialog on the caller's
 * thread. run then calls the activity's login and sends 100 to its handler on success or 101 on
 * failure.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

final class SinaLoginThread2 extends Thread {
    private SinaWeiboLoginActivity activity;
    private String username;
    private String password;

    public SinaLoginThread2(SinaWeiboLoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        // The dialog is stored in the activity's progressDialog field. Because it shows a dialog,
        // this thread must be constructed on the UI thread.
        activity.progressDialog = ProgressDialog.show(activity, "", "正在登录，请稍候...", true, true);
    }

    @Override
    public final void run() {
        if (this.activity.login(this.username, this.password)) {
            Message msg = this.activity.handler.obtainMessage();
            msg.what = 100;
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 101;
        this.activity.handler.sendMessage(msg);
    }
}
