/*
 * Runnable that tells the adapter reached through the holder's owner that its data changed, by
 * calling notifyDataSetChanged, so bound views redraw their rows.
 */
package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnableAlt implements Runnable {

    private UserAppsSyncLoadThread holder;

    AdapterRefreshRunnableAlt(UserAppsSyncLoadThread holder) {
        this.holder = holder;
    }

    public final void run() {
        holder.owner.self.notifyDataSetChanged();
    }

}
