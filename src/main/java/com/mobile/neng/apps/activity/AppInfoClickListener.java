/*
 * Hands a click on a row's view to the adapter's startDownload, passing the app captured at
 * construction and the clicked view.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppInfoClickListener implements View.OnClickListener {
	private AppsListAdapter owner;
	private final AppsInfo info;

	AppInfoClickListener(AppsListAdapter owner, AppsInfo info) {
		this.owner = owner;
		this.info = info;
	}

	public final void onClick(View view) {
		this.owner.startDownload(this.info, view);
	}
}
