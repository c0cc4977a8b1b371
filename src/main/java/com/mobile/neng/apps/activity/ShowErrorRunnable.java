package com.mobile.neng.apps.activity;

final class ShowErrorRunnable implements Runnable {
    private BookmarkBackupThread2 holder;

    ShowErrorRunnable(BookmarkBackupThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Opens the bookmark backup (code 7) progress dialog. This is a UI call, so it must run on the main thread.
        this.holder.activity.showProgressDialog(7);
    }
}
