package com.mobile.neng.apps.activity;

final class CancelTaskRunnable3 implements Runnable {
    private BookmarkBackupThread2 holder;

    CancelTaskRunnable3(BookmarkBackupThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Cancels the activity's progress dialog. progressDialog must be non-null when this runs.
        this.holder.activity.progressDialog.cancel();
    }
}
