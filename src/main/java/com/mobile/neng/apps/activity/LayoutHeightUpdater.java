/*
 * Moves the activity's body layout down to just below the search bar and sets the title text
 * height from DimensionUtil.
 */
package com.mobile.neng.apps.activity;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.mobile.neng.apps.util.DimensionUtil;

/**
 * 调整布局位置与高度的处理器。
 * 
 */
final class LayoutHeightUpdater implements Runnable {
    private ViewPostRunnable host;
    
    LayoutHeightUpdater(final ViewPostRunnable host) {
        this.host = host;
    }
    @Override
    public final void run() {
        final AbsoluteLayout.LayoutParams bodyLayoutParams =
            (AbsoluteLayout.LayoutParams) host.activity.bodyLayout.getLayoutParams();
        // getHeight() returns 0 until the search bar has been laid out, so the offset is only
        // correct after layout.
        bodyLayoutParams.y = host.activity.searchBar.getHeight();

        final ViewGroup.LayoutParams lp = host.activity.titleText.getLayoutParams();
        // The height is item height minus item width; for example, 120 and 90 give 30.
        lp.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
        host.activity.titleText.setLayoutParams(lp);
    }
}
