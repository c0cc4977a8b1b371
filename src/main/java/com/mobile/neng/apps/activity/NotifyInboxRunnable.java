/*
 * Runnable that tells the userLoader adapter, reached through an InboxLoadThread2, to redraw; it
 * needs the UI thread.
 */
package com.mobile.neng.apps.activity;

final class NotifyInboxRunnable implements Runnable {
    private InboxLoadThread2 holder;

    NotifyInboxRunnable(InboxLoadThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.userLoader.notifyDataSetChanged();
    }
}
