package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupConfirmListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupConfirmListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the choice dialog, then acts on its type 1 to 4 (1 SMS, 2 contacts, 3 call log, 4
     * bookmarks). Unknown types and unknown choices do nothing more.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.choiceDialog.cancel();
        // Choice 0 (backup) opens the account dialog for the same type and choice 1 (restore)
        // starts the thread that loads that type's backup files.
        switch (activity.choiceType) {
        case 1:
            if (activity.checkedItem == 0) {
                activity.showAccountDialog(1);
            } else if (activity.checkedItem == 1) {
                new BackupLoadThread2(activity).start();
            }
            break;
        case 2:
            if (activity.checkedItem == 0) {
                activity.showAccountDialog(2);
            } else if (activity.checkedItem == 1) {
                new BackupLoadThread(activity).start();
            }
            break;
        case 3:
            if (activity.checkedItem == 0) {
                activity.showAccountDialog(3);
            } else if (activity.checkedItem == 1) {
                new AccountBackupLoaderThread(activity).start();
            }
            break;
        case 4:
            if (activity.checkedItem == 0) {
                activity.showAccountDialog(4);
            } else if (activity.checkedItem == 1) {
                new BackupListLoadThread2(activity).start();
            }
            break;
        default:
            break;
        }
    }
}
