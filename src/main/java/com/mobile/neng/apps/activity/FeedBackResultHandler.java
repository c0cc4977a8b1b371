/*
 * Turns the feedback submit outcome into a toast on FeedBacksActivity. For message 100,
 * pendingText "error" reports failure, "success" reports success and finishes the activity, blank
 * or null reports no answer, and any other text shows nothing. Message 101 always reports failure,
 * and other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

class FeedBackResultHandler extends Handler {
    private FeedBacksActivity activity;

    FeedBackResultHandler(FeedBacksActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            if ((this.activity.pendingText != null)
                    && (!"".equals(this.activity.pendingText.trim()))) {
                if ("error".equals(this.activity.pendingText)) {
                    Toast.makeText(this.activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
                } else if ("success".equals(this.activity.pendingText)) {
                    Toast.makeText(this.activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                }
            } else {
                Toast.makeText(this.activity, R.string.feedback_no_answer, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        case 101:
            Toast.makeText(this.activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
