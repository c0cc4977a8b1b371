/*
 * Relays the contacts operation's progress callbacks to the owning grid adapter.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

/**
 * Forwards the contacts backup progress of a ContactsBackupThread to its BackupGridAdapter.
 */
final class ContactsProgressCallback implements ContactsOperation.OnUpdateProgress {
    private ContactsBackupThread holder;

    ContactsProgressCallback(ContactsBackupThread holder) {
        this.holder = holder;
    }

    @Override
    public final void sendMessage(double part, int total, String what) {
        // The fraction is cut toward zero, the text is dropped and the fixed code 101 goes with
        // it, so part 37.9 of 120 is sent as 37 of 120.
        BackupGridAdapter.sendProgressMessage(holder.owner, (int) part, total, 101);
    }

}
