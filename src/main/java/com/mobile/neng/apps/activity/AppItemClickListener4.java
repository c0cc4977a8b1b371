/*
 * Opens the detail screen for the tapped entry of the holder's app list, passing its id and
 * getYdmmAppId value to AppDetailsActivity.start.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class AppItemClickListener4 implements AdapterView.OnItemClickListener {
	private AppListHolder holder;
	
	AppItemClickListener4(AppListHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> uselessParam1, View uselessParam2, int index, long uselessLongParam) {
		// Taps at positions at or past the list's end do nothing.
		if (holder.appList.size() > index) {
			Context context = holder.context;
			String id = holder.appList.get(index).getId();
			holder.appList.get(index).getAppsName();
			AppDetailsActivity.start(context, id, holder.appList.get(index).getYdmmAppId());
		}
	}
}
