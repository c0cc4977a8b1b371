/*
 * Timed task that hides the hint. It adds the hint view back to the window only while hintShown is
 * still true and both the window manager and the view exist.
 */
package com.mobile.neng.apps.activity;

final class ContactsRefreshRunnable implements Runnable {

    ContactsRefreshRunnable(ContactListAdapter2 adapter) {
        host = adapter;
    }

    public final void run() {
        host.dismissHint();
        if (host.windowManager != null && host.hintView != null && host.hintShown)
            host.windowManager.addView(host.hintView, host.hintParams);
    }

    private ContactListAdapter2 host;
}
