/*
 * UI half of AppIconLoaderThread3. It finds the grid view tagged with the page's menu id and sets
 * the page's newly stored icon as that view's background.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.vo.MenuAppsPageVO;

final class MenuIconUpdateRunnable implements Runnable {
    private AppIconLoaderThread3 owner;
    private final MenuAppsPageVO menuPage;

    MenuIconUpdateRunnable(AppIconLoaderThread3 owner, MenuAppsPageVO menuPage) {
        this.owner = owner;
        this.menuPage = menuPage;
    }

    @Override
    public final void run() {
        ImageView imageView = (ImageView)this.owner.owner.gridView.findViewWithTag(this.menuPage.getMenuId());
        // The cell may have scrolled away by the time this runs; if no view matches the tag,
        // nothing changes.
        if(imageView != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(this.menuPage.getIcon()));
        }

    }
}
