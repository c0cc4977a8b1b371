package com.mobile.neng.apps.activity;

final class CancelTaskRunnable3 implements Runnable {
    private BookmarkBackupThread2 holder;

    CancelTaskRunnable3(BookmarkBackupThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Cancels the activity's backupTask. backupTask must be non-null when this runs.
        this.holder.activity.backupTask.cancel();
    }
}
