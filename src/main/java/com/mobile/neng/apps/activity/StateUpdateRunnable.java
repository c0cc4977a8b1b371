/*
 * Runnable that shows the bookmark result toast from the thread's backedUp value, passing 0 as the
 * second argument.
 */
package com.mobile.neng.apps.activity;

final class StateUpdateRunnable implements Runnable {
    private BookmarkBackupThread2 holder;

    StateUpdateRunnable(BookmarkBackupThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.showBookmarkToast(this.holder.backedUp, 0);
    }
}
