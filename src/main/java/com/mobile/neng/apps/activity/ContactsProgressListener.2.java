package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

final class ContactsProgressListener implements ContactsOperation.OnUpdateProgress {
    private ResultHolder holder;

    ContactsProgressListener(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void sendMessage(double part, int total, String what) {
        // The progress is truncated to an int. For example, 12.7 is passed as 12.
        ActionHandler.access$400(holder.owner, (int) part, total, 101);
    }

}
