/*
 * Runnable that calls notifyDataSetChanged on the adapter reached through the owning
 * PageLoadThread's host.
 */
package com.mobile.neng.apps.activity;

final class AdapterNotifier implements Runnable {
   private PageLoadThread owner;

   AdapterNotifier(PageLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.host.self.notifyDataSetChanged();
    }
}
