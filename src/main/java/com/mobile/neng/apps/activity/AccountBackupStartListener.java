package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupStartListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupStartListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the account dialog first, then starts the backup worker for its type 1 to 4 (1 SMS,
     * 2 contacts, 3 call log, 4 bookmarks). Any other type only closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.accountDialog.cancel();
        switch (activity.accountBackupType) {
        case 1:
            new SmsBackupThread2(activity).start();
            break;
        case 2:
            new AccountBackupTask(activity).start();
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
