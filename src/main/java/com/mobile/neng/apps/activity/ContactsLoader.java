/*
 * Background thread that reads the device's contacts into the adapter, then posts
 * AfterSyncRunnable to the adapter's handler to continue on that handler's thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

final class ContactsLoader extends Thread {
    final ContactListAdapter2 host;

    ContactsLoader(ContactListAdapter2 adapter) {
        host = adapter;
    }

    public final void run() {
        ContactsOperation contactsoperation = new ContactsOperation(host.context);
        // If phoneContacts is already set, nothing is read or posted and the follow-up step never
        // runs.
        if (host.phoneContacts == null) {
            host.phoneContacts = contactsoperation.getAllContactsList();
            host.handler.post(new AfterSyncRunnable(this));
        }
    }
}
