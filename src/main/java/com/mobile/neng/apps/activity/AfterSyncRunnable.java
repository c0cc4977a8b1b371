/*
 * Posted by ContactsLoader once the phone contacts are read; on the handler's thread it starts a
 * ContactsLoader2 for the same adapter.
 */
package com.mobile.neng.apps.activity;

final class AfterSyncRunnable implements Runnable {

    AfterSyncRunnable(ContactsLoader contactsloader)
    { owner = contactsloader; }

    public final void run() {
        (new ContactsLoader2(owner.host)).start();

    }

    private ContactsLoader owner;
}
