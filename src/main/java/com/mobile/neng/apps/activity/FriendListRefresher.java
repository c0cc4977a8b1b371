/*
 * Runnable that calls notifyDataSetChanged on the adapter reached through the owning
 * PageLoadThread's host.
 */
package com.mobile.neng.apps.activity;

final class FriendListRefresher implements Runnable {
   private PageLoadThread owner;

   FriendListRefresher(PageLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.self.notifyDataSetChanged();
    }
}
