package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupCloseListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupCloseListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the account dialog. Unlike the start listener, it launches no backup thread.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.accountDialog.cancel();
    }
}
