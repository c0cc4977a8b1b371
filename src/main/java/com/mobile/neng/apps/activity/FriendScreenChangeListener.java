/*
 * Handles page changes in the friend search view flow. It moves the title bar highlight to the new
 * page and, on the first change, creates the email contact adapter, attaches it to the contact
 * list and starts loading contacts.
 */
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
		if (activity.titleBar != null) {
			activity.titleBar.setSelectScreen(screenPosition);
		}
		// Later changes find the adapter already set and skip reloading.
		if (activity.emailAdapter == null) {
			activity.emailAdapter = new ContactListAdapter(activity,
					activity.contactListView);
			activity.contactListView.setAdapter(activity.emailAdapter);
			activity.emailAdapter.loadContacts();
		}
	}

}
