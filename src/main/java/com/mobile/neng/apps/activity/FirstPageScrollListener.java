/*
 * Ties icon loading to MoreActivity's scroll state: a fling clears relatedListLoaded, and any
 * other state sets it and starts a new AppsIconLoadThread with 0 as its second argument.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class FirstPageScrollListener implements AbsListView.OnScrollListener {
    private MoreActivity activity;

    FirstPageScrollListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch-scroll and idle both reach the else branch, so a drag followed by a release can
        // start two threads.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.relatedListLoaded = false;
        } else {
            activity.relatedListLoaded = true;
            AppsIconLoadThread iconLoadThread = new AppsIconLoadThread(activity, 0);
            iconLoadThread.start();
        }
    }

}
