/*
 * Runnable that finds the grid cell tagged with a menu id and sets the menu's icon bitmap as that
 * cell's background. It skips the update when no cell has that tag.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.vo.MenuAppsPageVO;

/**
 * 图标更新
 */
final class MenuIconUpdater implements Runnable {

	private MenuIconLoadThread host;
	private final MenuAppsPageVO menu;

	MenuIconUpdater(MenuIconLoadThread host, MenuAppsPageVO menu) {
		this.host = host;
		this.menu = menu;
	}

	@Override
	public final void run() {
		ImageView oView = (ImageView) this.host.holder.gridView.findViewWithTag(menu.getMenuId());
		// 替换图标
		if (oView != null) {
			oView.setBackgroundDrawable(new BitmapDrawable(menu.getIcon()));
		}
	}
}
