/*
 * Reports the outcome of a repost on StatusRepostActivity. For message 100 it shows the success
 * toast and closes the activity when activity.status is set, and the failure toast otherwise;
 * message 101 shows the failure toast and keeps the activity open.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

/**
 * Handler for weibo status reposting
 * 
 */
final class StatusRepostHandler extends Handler {

    /**
     * Constructor of StatusRepostHandler.
     * 
     * @param activity
     *            the related activity
     */
    StatusRepostHandler(StatusRepostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            // activity.status is read here because it is the shared field that the repost thread
            // filled before sending 100.
            if (activity.status != null) {
                Toast.makeText(activity,  activity.getApplicationContext()
                        .getString(R.string.send_reset_ok), 2000).show();
                activity.finish();
            } else {
                Toast.makeText(activity, activity.getApplicationContext()
                        .getString(R.string.send_reset_failed), 2000).show();
            }
            break;
        case 101:
            Toast.makeText(activity, activity.getApplicationContext()
                    .getString(R.string.send_reset_failed), 2000).show();
            break;
        }
    }

    private StatusRepostActivity activity;

}
