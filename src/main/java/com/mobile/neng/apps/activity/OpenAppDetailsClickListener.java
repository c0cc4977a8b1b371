package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Click on an app of the first list of MoreActivity: opens that app's details page.
 */
final class OpenAppDetailsClickListener implements View.OnClickListener {
	private final AppsListAdapter3 owner;
	private final AppsInfo info;

	OpenAppDetailsClickListener(AppsListAdapter3 owner, AppsInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("appId", info.getId());
		intent.putExtra("appName", info.getAppsName());
		intent.setClass(owner.activity.getApplicationContext(), AppDetailsActivity.class);
		owner.activity.startActivity(intent);
	}
}
