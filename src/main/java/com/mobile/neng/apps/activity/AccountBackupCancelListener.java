package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupCancelListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupCancelListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the file dialog. No restore worker is started from this button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.fileDialog.cancel();
    }
}
