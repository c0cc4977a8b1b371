package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * Listener for close the status repost window/activity
 * 
 */
final class StatusRepostCloseListener implements View.OnClickListener {

    /**
     * Constructor of StatusRepostCloseListener.
     * 
     * @param activity
     *            the related activity
     */
    StatusRepostCloseListener(StatusRepostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Closes the repost screen without sending.
        activity.finish();
    }

    private StatusRepostActivity activity;

}
