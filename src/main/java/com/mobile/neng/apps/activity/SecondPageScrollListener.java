/*
 * Ties icon loading to scroll state: a fling clears moreListLoaded, and any other state sets it
 * and starts a new IconLoadThread3 with 0 as its second argument.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class SecondPageScrollListener implements AbsListView.OnScrollListener {
    private MoreActivity activity;

    SecondPageScrollListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch-scroll and idle both reach the else branch, so a drag followed by a release can
        // start two threads.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.moreListLoaded = false;
        } else {
            activity.moreListLoaded = true;
            IconLoadThread3 iconLoadThread = new IconLoadThread3(activity, 0);
            iconLoadThread.start();
        }
    }

}
