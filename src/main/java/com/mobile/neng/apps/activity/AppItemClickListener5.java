/*
 * Opens AppDetailsActivity for a tapped row of the activity's shared-apps list. The row's app id
 * is passed as the appId extra, and the appName extra is left empty.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserShareAppsVO;

final class AppItemClickListener5 implements AdapterView.OnItemClickListener {

	private OtherUserInfoActivity activity;
	
	AppItemClickListener5(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.userShareApps != null && activity.userShareApps.size() > 0) {
			// Taps whose position falls within the last sharePageSize rows of shareList are
			// ignored; with 25 rows and sharePageSize 5, taps at positions 20 to 24 do nothing.
			if (position >= activity.shareList.getCount() - activity.sharePageSize) {
				return;
			}
			// The position indexes userShareApps directly, so that list must stay in the adapter's
			// row order.
			UserShareAppsVO vo = activity.userShareApps.get(position);
			if (vo != null) {
				Intent intent = new Intent();
				intent.putExtra("appId", vo.getAppsID());
				intent.putExtra("appName", "");
				intent.setClass(activity.context, AppDetailsActivity.class);
				activity.startActivity(intent);
			}
		}
	}  

}
