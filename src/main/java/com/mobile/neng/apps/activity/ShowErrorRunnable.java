package com.mobile.neng.apps.activity;

final class ShowErrorRunnable implements Runnable {
    private BookmarkBackupThread2 holder;

    ShowErrorRunnable(BookmarkBackupThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Shows backup status 7. This is a UI call, so it must run on the main thread.
        this.holder.activity.showBackupStatus(7);
    }
}
