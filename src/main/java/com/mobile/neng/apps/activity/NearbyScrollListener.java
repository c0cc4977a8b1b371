/*
 * Pauses icon loading in the nearby list while it moves and restarts it when it stops, through the
 * adapter's refreshing flag.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.util.Logger;

final class NearbyScrollListener implements AbsListView.OnScrollListener {
    private NearbyFriendAdapter2 adapter;

    NearbyScrollListener(NearbyFriendAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Per-frame scroll positions are not used; only state changes matter.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger.debug("onScrollStateChanged");
        // Flinging and finger dragging both set refreshing to true; the only other state,
        // SCROLL_STATE_IDLE, clears it and starts an icon loader.
        switch (scrollState) {
            case SCROLL_STATE_FLING: {
                this.adapter.refreshing = true;
                break;
            }
            case SCROLL_STATE_TOUCH_SCROLL: {
                this.adapter.refreshing = true;
                break;
            }
            default: {
                this.adapter.refreshing = false;
                // A new loader thread is created every time scrolling stops.
                new NearbyIconLoaderThread(this.adapter).start();
                break;
            }
        }
    }
}
