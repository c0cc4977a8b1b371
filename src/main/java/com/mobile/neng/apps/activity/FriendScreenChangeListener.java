package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class FriendScreenChangeListener implements
		ViewFlow.OnScreenChangeListener {
	private QueryFriendByEmailActivity activity;

	FriendScreenChangeListener(QueryFriendByEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenChangeListener(int screenPosition) {
		if (activity.screenFlow != null) {
			activity.screenFlow.setSelectScreen(screenPosition);
		}
		if (activity.contactAdapter == null) {
			activity.contactAdapter = new ContactListAdapter(activity,
					activity.contactListView);
			activity.contactListView.setAdapter(activity.contactAdapter);
			activity.contactAdapter.loadContacts();
		}
	}

}
