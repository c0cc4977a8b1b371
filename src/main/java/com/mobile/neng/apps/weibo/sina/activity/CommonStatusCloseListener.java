package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * Listener used to close the common status list.
 * 
 */
final class CommonStatusCloseListener implements View.OnClickListener {

    /**
     * Constructor of CommonStatusCloseListener
     * 
     * @param activity
     *            the related activity
     */
    CommonStatusCloseListener(CommonStatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Closes the common status list. No list state is saved.
        activity.finish();
    }

    private CommonStatusListActivity activity;

}
