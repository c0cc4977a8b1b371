/*
 * Loads the device contacts with getAllContactsListByEmail into the adapter on a background
 * thread, then posts StartSyncRunnable to the UI handler. It does this only while contacts is
 * still null, so a later run does nothing.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

/**
 * 联系人取得服务
 *
 */
final class ContactsFetchThread extends Thread {

	final ContactListAdapter activity;

	ContactsFetchThread(ContactListAdapter a) {
		this.activity = a;
	}

	public final void run() {
		ContactsOperation contactsOperation = new ContactsOperation(this.activity.context);
		if (activity.contacts == null) {
			this.activity.contacts = contactsOperation.getAllContactsListByEmail();
			this.activity.handler.post(new StartSyncRunnable(this));
		}
	}
}
