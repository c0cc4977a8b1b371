/*
 * Item-click handler for the fan list that logs a "friend_detail" event. It then opens the tapped
 * user's profile through MainActivity.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;

/**
 * 粉丝列表项单击
 */
final class FriendListItemClickListener implements AdapterView.OnItemClickListener {
	private UserGridAdapter fragment;

	FriendListItemClickListener(UserGridAdapter info) {
		this.fragment = info;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		EventLogger.logEvent(fragment.context, "friend_detail", "粉丝列表");
		/** 转入个人详细信息页面 */
		if (fragment.users != null && fragment.users.size() > i && fragment.context instanceof MainActivity) {	
			((MainActivity)fragment.context).showUserProfile(fragment.users.get(i));
		}
	}
}
