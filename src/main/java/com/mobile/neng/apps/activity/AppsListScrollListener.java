/*
 * Plays a sound whenever the first visible row changes, and tracks scrolling for the apps adapter.
 * isLoading is true while the list moves and false once it stops, at which point icons for the
 * visible items are loaded.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

class AppsListScrollListener implements AbsListView.OnScrollListener {
    private int lastFirstVisible;
    private AppsGridAdapter owner;

    AppsListScrollListener(AppsGridAdapter adapter) {
        this.owner = adapter;
        // -1 matches no position, so the first onScroll call always plays the sound.
        this.lastFirstVisible = -1;
    }

    public final void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.lastFirstVisible != firstVisibleItem) {
            this.lastFirstVisible = firstVisibleItem;// 记录第一个可见项的位置
            AppUrls.soundPlayer.play(0);
        }
    }

    public final void onScrollStateChanged(AbsListView view,
            int scrollState) {
        switch (scrollState) {
        // The states are AbsListView's idle (0), touch scroll (1) and fling (2).
        case 0:
            this.owner.isLoading = false;
            new VisibleIconLoadThread3(this.owner).start();
            return;
        case 1:
            this.owner.isLoading = true;
            return;
        case 2:
            this.owner.isLoading = true;
            return;
        }
    }
}
