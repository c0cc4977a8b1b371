/*
 * Cancels the progress dialog of the activity that owns the contacts backup thread.
 */
package com.mobile.neng.apps.activity;

final class CancelProgressRunnable implements Runnable {
    private ContactsBackupThread holder;

    CancelProgressRunnable(ContactsBackupThread holder) {
        this.holder = holder;
    }

    public final void run() {
        holder.owner.progressDialog.cancel();
    }
}
