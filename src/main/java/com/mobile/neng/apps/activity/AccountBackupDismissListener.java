package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupDismissListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupDismissListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the choice dialog. No step change or loading happens on this button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.choiceDialog.cancel();
    }
}
