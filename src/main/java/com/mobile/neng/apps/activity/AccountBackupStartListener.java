package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupStartListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupStartListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog first, then starts the backup worker for backupType 1 to 4. Any
     * other type only closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.progressDialog.cancel();
        switch (activity.backupType) {
        case 1:
            new AccountBackupTask(activity).start();
            break;
        case 2:
            new SmsBackupThread2(activity).start();
            break;
        case 3:
            new CallLogBackupThread(activity).start();
            break;
        case 4:
            new BookmarkBackupThread2(activity).start();
            break;
        default:
            break;
        }
    }
}
