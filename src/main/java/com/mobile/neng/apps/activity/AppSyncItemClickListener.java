/*
 * Handles a tap on a synced-app item. It shows the app name as a short toast when the name is
 * non-blank, then opens AppDetailsActivity with the app id and the getYdmmAppId value.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppSyncItemClickListener implements View.OnClickListener {
	private final UserAppsSync sync;
	private RegistAppSyncAdapter owner;
	
	AppSyncItemClickListener(final RegistAppSyncAdapter adapter,
			final UserAppsSync sync) {
		this.owner = adapter;
		this.sync = sync;
	}
	
	@Override
	public final void onClick(final View v) {
		// A null, empty or whitespace-only name skips the toast, but the details screen still
		// opens.
		if (this.sync.getAppsName() != null && !""
		        .equals(this.sync.getAppsName().trim())) {
			Toast.makeText(this.owner.activity.context, this.sync.getAppsName(),
			        Toast.LENGTH_SHORT).show();
		}
		
		Context context = this.owner.activity.context;
		String appsId = this.sync.getAppsId();
		this.sync.getAppsName();
		AppDetailsActivity.start(context, appsId, this.sync.getYdmmAppId());
	}
}
