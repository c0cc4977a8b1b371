/*
 * Logs an app-detail event for search results, then opens AppDetailsActivity with the clicked
 * app's id and getYdmmAppId value. Positions at or past apps.size(), such as the footer row, only
 * log the event.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppsInfo;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private AppsListAdapter owner;

	SearchItemClickListener(AppsListAdapter owner) {
		this.owner = owner;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		EventLogger.logEvent(this.owner.context, "apps_detail", "搜索结果");
		if (position < this.owner.apps.size()) {
			AppsInfo info = this.owner.apps.get(position);
			Context context = this.owner.context;
			String appId = info.getId();
			info.getAppsName();
			AppDetailsActivity.start(context, appId, info.getYdmmAppId());
		}
	}
}
