/*
 * Closes the owner's progress dialog if it is open and shows a short toast saying there is no SMS
 * backup content.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class NoBackupRunnable implements Runnable {
    private SmsRestoreThread controller;

    NoBackupRunnable(SmsRestoreThread controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // progressDialog must not be null; only whether it is showing is checked.
        if (this.controller.owner.progressDialog.isShowing()) {
            this.controller.owner.progressDialog.dismiss();
        }
        Toast.makeText(this.controller.owner.context, "无短信备份内容", Toast.LENGTH_SHORT).show();
    }
}
