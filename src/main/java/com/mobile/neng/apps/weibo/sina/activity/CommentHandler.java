/*
 * Handles the result messages of a comment request on the comment screen's handler thread. It
 * shows a toast and either closes the screen or leaves it open.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
final class CommentHandler extends Handler {
    private StatusCommentActivity activity;

    CommentHandler(StatusCommentActivity statusCommentActivity) {
        this.activity = statusCommentActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 100 means the request finished, but a null comment still counts as a failure; 101 means
        // it failed. Both switch the flipper back to child 1.
        switch (msg.what) {
            // 评论请求完成
            case 100: {
            	// Child 1 is shown again; CommentSendClickListener switches to child 0 when it
            	// starts the request.
            	activity.viewFlipper.setDisplayedChild(1);
                if (activity.commentItem != null) {
                    Toast.makeText(activity, activity.getApplicationContext().getString(R.string.comment_success), 2000).show();
                    // Only a non-null commentItem closes the screen; on failure it stays open,
                    // keeping the typed text so the user can send again.
                    activity.finish();
                } else {
                    Toast.makeText(activity, activity.getApplicationContext().getString(R.string.comment_failed), 2000).show();
                }
                break;
            }
            // 评论请求失败
            case 101: {
            	activity.viewFlipper.setDisplayedChild(1);
                Toast.makeText(activity, activity.getApplicationContext().getString(R.string.comment_failed), 2000).show();
                break;
            }
        }
    }
}
