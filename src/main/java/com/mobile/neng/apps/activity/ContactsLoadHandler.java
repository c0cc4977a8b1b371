/*
 * Runs on the handler's thread and merges one page of loaded contacts into the adapter.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.List;

final class ContactsLoadHandler extends Handler {
    final ContactListAdapter2 host;

    ContactsLoadHandler(ContactListAdapter2 adapter) {
        host = adapter;
    }

    public final void handleMessage(Message message) {
        // Only message 0 with a list payload is handled; other messages leave the page index and
        // the enabled flag unchanged.
        if (message.what == 0 && message.obj != null) {
            List list = (List) message.obj;
            // A non-empty page sets the stored login flag, replaces the shared contactList with
            // this page and appends the page to the adapter's own list. An empty page only
            // triggers a first load when the adapter has no list yet.
            if (list.size() != 0) {
                host.userInfoStore.putBoolean("user_contacts_login", true);
                if (host.contacts == null)
                    host.contacts = new ArrayList();
                AppUrls.contactList.clear();
                AppUrls.contactList.addAll(list);
                host.contacts.addAll(list);
                // the rows show displayList, which loadContacts fills from contactList
                host.loadContacts();
            } else if (host.contacts == null)
                host.loadContacts();
            // In both cases the list redraws, the page index goes up by one and loading is
            // re-enabled, so the next page can be requested.
            host.notifyDataSetChanged();
            host.pageIndex = 1 + host.pageIndex;
            host.enabled = true;
        }
    }
}
