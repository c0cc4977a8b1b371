/*
 * Opens the comment composer for the current status when the user is logged in to weibo, and
 * otherwise shows the unread_is_null string as a toast.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

/**
 * Listener used to open a status comment dialog
 * 
 */
final class StatusCommentSendListener implements View.OnClickListener {

    /**
     * Constructor of StatusCommentSendListener
     * 
     * @param activity
     *            the related activity
     */
    StatusCommentSendListener(StatusCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if(AppUrls.weiboLoggedIn) {
            // A null statusId, or one that is empty after trim such as "  ", does nothing and
            // shows no message.
            if(activity.statusId != null && !"".equals(activity.statusId.trim())) {
                StatusCommentActivity.start(activity, activity.statusId);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.unread_is_null), 
                    Toast.LENGTH_SHORT).show();
        }
    }

    private StatusCommentListActivity activity;

}
