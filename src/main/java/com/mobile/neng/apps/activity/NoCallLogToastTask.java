/*
 * Closes the host activity's progress dialog if it is showing and then shows a short toast saying
 * there is no call log content; the isShowing check skips the dismiss when the dialog is already
 * closed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * 无通话记录提示处理器。
 * 
 */
final class NoCallLogToastTask implements Runnable {
    private CallLogRecoverThread2 host;

    NoCallLogToastTask(final CallLogRecoverThread2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.activity.progressDialog.isShowing()) {
            host.activity.progressDialog.dismiss();
        }
        Toast.makeText(host.activity.context, "无通话记录内容", 
                                 Toast.LENGTH_SHORT).show();
    }
}
