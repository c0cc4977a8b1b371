/*
 * Applies a menu item's icon to the image view in the owner's grid that is tagged with the item's
 * menu id. When no view carries that tag, nothing changes.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.vo.MenuAppsPageVO;

final class MenuIconApplyRunnable implements Runnable {
    private MenuIconLoader loader;

    private final MenuAppsPageVO vo;

    MenuIconApplyRunnable(MenuIconLoader loader, MenuAppsPageVO vo) {
        this.loader = loader;
        this.vo = vo;
    }

    public final void run() {
        ImageView menuIcon = (ImageView) this.loader.owner.gridView.findViewWithTag(this.vo.getMenuId());

        if (menuIcon != null) {
            menuIcon.setBackgroundDrawable(new BitmapDrawable(this.vo.getIcon()));
        }
    }
}
