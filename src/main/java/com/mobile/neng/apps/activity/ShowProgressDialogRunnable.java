/*
 * Shows the owning activity's progress dialog, passing 5 to showProgressDialog.
 */
package com.mobile.neng.apps.activity;

final class ShowProgressDialogRunnable implements Runnable {
    private ContactsBackupThread holder;

    ShowProgressDialogRunnable(ContactsBackupThread holder) {
        this.holder = holder;
    }

    public final void run() {
        holder.owner.showProgressDialog(5);
    }
}
