/*
 * Gates icon loading in the share list by scroll state. A fling (2) clears refreshPending. Idle or
 * touch scroll sets it and starts an IconLoadThread5, once for each such state change.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

class ShareScrollListener implements AbsListView.OnScrollListener {
    private CommonUserAppShareActivity activity;

    ShareScrollListener(
            CommonUserAppShareActivity activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 2) {
            this.activity.refreshPending = false;
        } else {
            this.activity.refreshPending = true;
            new IconLoadThread5(this.activity, 0).start();
        }
    }
}
