/*
 * Shows the contact result toast with the thread's success value and code 0;
 * ContactResultFailRunnable passes -1 instead.
 */
package com.mobile.neng.apps.activity;

final class ContactResultOkRunnable implements Runnable {
    private ContactsBackupThread holder;

    ContactResultOkRunnable(ContactsBackupThread holder) {
        this.holder = holder;

    }

    public final void run() {
        holder.owner.showContactResultToast(this.holder.success, 0);
    }
}
