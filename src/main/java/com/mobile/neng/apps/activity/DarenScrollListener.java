/*
 * Pauses icon loading for the daren grid during a fling and resumes it afterwards. It sets the
 * adapter's loading flag and starts a DownloadIconThread once scrolling settles or is
 * touch-driven.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.util.Logger;

final class DarenScrollListener implements AbsListView.OnScrollListener {

    private DarenGridAdapter owner;

    DarenScrollListener(DarenGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger.debug("onScrollStateChanged");
        // Idle and touch scrolling both take the default branch, so each of those state changes
        // starts a new DownloadIconThread.
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            owner.loading = true;
            break;
        default:
            owner.loading = false;
            new DownloadIconThread(owner).start();
        }
    }
}
