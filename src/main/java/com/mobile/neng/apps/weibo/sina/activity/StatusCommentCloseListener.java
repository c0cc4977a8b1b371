package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * Listener used to close the status comment panel currently displayed
 * 
 */
final class StatusCommentCloseListener implements View.OnClickListener {

    /**
     * Constructor of StatusCommentCloseListener
     * 
     * @param activity
     *            the related activity
     */
    StatusCommentCloseListener(StatusCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Closes the comment list. No list state is saved.
        activity.finish();
    }

    private StatusCommentListActivity activity;

}
