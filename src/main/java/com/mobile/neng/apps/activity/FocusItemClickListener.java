/*
 * Item-click listener for the inbox's followed-users list that opens OtherUserInfoActivity with
 * the clicked user's id, head icon and contact name.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserFoucusInfo;

final class FocusItemClickListener implements AdapterView.OnItemClickListener {

	private CurrentUserInboxActivity activity;

	FocusItemClickListener(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.focusInfos != null && activity.focusInfos.size() > 0) {
			// Clicks on the last sharePage rows are ignored; e.g. with 12 rows and sharePage 2,
			// positions 10 and 11 do nothing.
			if(position < activity.listView.getCount() - activity.sharePage) {
				UserFoucusInfo selectFoucusInfo = activity.focusInfos.get(position);
				if (selectFoucusInfo != null) {
					OtherUserInfoActivity.launch(activity.context, selectFoucusInfo.getUserID(), 
							selectFoucusInfo.getHeadIcon(), selectFoucusInfo.getContactUserName());
				}
			}
		}
	}
	
}
