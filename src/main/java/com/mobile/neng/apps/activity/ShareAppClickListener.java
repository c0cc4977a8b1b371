/*
 * Item-click listener for the inbox's shared-apps list that opens AppDetailsActivity for the
 * clicked app, passing its app id and an empty app name.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserShareAppsVO;

final class ShareAppClickListener implements AdapterView.OnItemClickListener {

	private CurrentUserInboxActivity activity;

	ShareAppClickListener(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.shareAppsList != null && activity.shareAppsList.size() > 0) {
			// Clicks on the last shareStep rows are ignored; e.g. with 8 rows and shareStep 1,
			// position 7 does nothing.
			if(position < activity.shareListView.getCount() - activity.shareStep) {
				UserShareAppsVO selectUserShareApp = activity.shareAppsList.get(position);
				if (selectUserShareApp != null) {
					Intent intent = new Intent();
					intent.putExtra("appId", selectUserShareApp.getAppsID());
					intent.putExtra("appName", "");
					intent.setClass(activity.context, AppDetailsActivity.class);
					activity.startActivity(intent);
				}
			}
		}
	}
	
}
