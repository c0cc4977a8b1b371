/*
 * Reports the result of an email binding query. It dismisses the activity's progress dialog if
 * that dialog is showing, then picks a toast message by the result string.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.R;

final class ResultToastRunnable implements Runnable {
    private EmailQueryThread owner;
    private final String result;

    ResultToastRunnable(EmailQueryThread thread, String result) {
        this.owner = thread;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
        // result must not be null. "success" and the codes 433, 434 and 426 each have their own
        // message, and any other value falls back to the generic failure text.
        if (this.result.equals("success")) {
            Toast.makeText(this.owner.activity, R.string.email_binding_success, Toast.LENGTH_SHORT).show();
        } else if (this.result.equals("433")) {
            Toast.makeText(this.owner.activity, R.string.email_binding_fail11, Toast.LENGTH_SHORT).show();
        } else if (this.result.equals("434")) {
            Toast.makeText(this.owner.activity, R.string.email_binding_fail12, Toast.LENGTH_SHORT).show();
        } else if (this.result.equals("426")) {
            Toast.makeText(this.owner.activity, R.string.email_binding_fail2, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.activity, R.string.email_binding_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
