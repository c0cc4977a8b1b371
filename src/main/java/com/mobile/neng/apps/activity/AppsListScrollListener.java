package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

/**
 * Pauses icon loading while the grid is being dragged or flung and restarts it when scrolling
 * stops.
 */
class AppsListScrollListener implements AbsListView.OnScrollListener {
    private int lastFirstVisible;
    private AppsGridAdapter owner;

    AppsListScrollListener(AppsGridAdapter paramAppsGridAdapter) {
        this.owner = paramAppsGridAdapter;
        // Starting at -1 makes the first onScroll call always reset the state.
        this.lastFirstVisible = -1;
    }

    public final void onScroll(AbsListView paramAbsListView,
            int paramInt1, int paramInt2, int paramInt3) {
        // The state is reset only when the first visible position actually changes, not on every
        // scroll callback.
        if (this.lastFirstVisible != paramInt1) {
            this.lastFirstVisible = paramInt1;// 记录第一个可见项的位置
            AppUrls.appsUtil.play(0);
        }
    }

    public final void onScrollStateChanged(AbsListView paramAbsListView,
            int paramInt) {
        // 0 is idle, 1 is touch scroll, 2 is fling. Only idle starts icon loading.
        switch (paramInt) {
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
