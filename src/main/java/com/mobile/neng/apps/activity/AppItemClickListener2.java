/*
 * Handles a tap on an app in the grid. It shows the app's name as a toast, unless the name is null
 * or blank. It then opens the adapter's popup menu for this app, passing its icon view, tag and
 * position and the current AppUrls.userId.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserAppsSync;

final class AppItemClickListener2 implements View.OnClickListener {

	private final Integer position;
	private final ImageView iconView;
	private final String tag;
	private final UserAppsSync sync;
	private AppsGridAdapter2 page;
	
	AppItemClickListener2(AppsGridAdapter2 item, UserAppsSync sync, ImageView iconView, String tag, Integer position) {
		this.page = item;
		this.sync = sync;
		this.iconView = iconView;
		this.tag = tag;
		this.position = position;
	}

	public void onClick(View v) {
		if (sync.getAppsName() != null && !"".equals(sync.getAppsName().trim())) {
			Toast.makeText(page.context, sync.getAppsName(), Toast.LENGTH_SHORT).show();
		}
		page.showAppPopup(iconView, sync, tag, position, AppUrls.userId);			
	}
}
