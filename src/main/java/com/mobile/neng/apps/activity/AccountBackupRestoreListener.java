package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupRestoreListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupRestoreListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the restore dialog, then starts the restore worker for restoreType 1 to 4. loadMode
     * is read at click time. Other types only close the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.restoreDialog.cancel();
        switch (activity.restoreType) {
        case 1:
            new AccountRestoreWorkerOne(activity, activity.loadMode).start();
            break;
        case 2:
            new BrowserMarkRestoreThread(activity, activity.loadMode).start();
            break;
        case 3:
            new CallLogRecoverThread(activity, activity.loadMode).start();
            break;
        case 4:
            new ContactsRestoreThread(activity, activity.loadMode).start();
            break;
        default:
            break;
        }
    }
}
