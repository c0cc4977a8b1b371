/*
 * Shows the contact result toast with the thread's success value and code -1;
 * ContactResultOkRunnable passes 0 instead.
 */
package com.mobile.neng.apps.activity;

final class ContactResultFailRunnable implements Runnable {
    private ContactsBackupThread holder;

    ContactResultFailRunnable(ContactsBackupThread holder) {
        this.holder = holder;
    }

    public final void run() {
        holder.owner.showContactResultToast(this.holder.success, -1);
    }
}
