/*
 * Click handler that passes the clicked view and the AppsInfo bound at construction to the owning
 * AppsGridAdapter4's startDownload.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 点击图标下载应用
 * @Class AppItemClickListener
 */
final class AppItemClickListener implements OnClickListener {
	private AppsGridAdapter4 owner;
	private final AppsInfo app;
	
	AppItemClickListener(AppsGridAdapter4 owner,AppsInfo app) {
		this.owner = owner;
		this.app = app;
	}

	public void onClick(View view) {
	    owner.startDownload(view, app);
	}
}
