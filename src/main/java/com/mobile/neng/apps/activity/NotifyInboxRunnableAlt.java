/*
 * Runnable that redraws the userLoader adapter of the InboxLoadThread2's activity; like any
 * adapter refresh it must run on the UI thread.
 */
package com.mobile.neng.apps.activity;

final class NotifyInboxRunnableAlt implements Runnable {
    private InboxLoadThread2 holder;

    NotifyInboxRunnableAlt(InboxLoadThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.userLoader.notifyDataSetChanged();
    }
}
