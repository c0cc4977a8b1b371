package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupRestoreListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupRestoreListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the file dialog, then starts the restore worker for its type 1 to 4 (1 SMS, 2 call
     * log, 3 contacts, 4 bookmarks) with the checked file's index, read at click time. Other types
     * only close the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.fileDialog.cancel();
        switch (activity.fileType) {
        case 1:
            new AccountRestoreWorkerOne(activity, activity.checkedItem).start();
            break;
        case 2:
            new CallLogRecoverThread(activity, activity.checkedItem).start();
            break;
        case 3:
            new ContactsRestoreThread(activity, activity.checkedItem).start();
            break;
        case 4:
            new BrowserMarkRestoreThread(activity, activity.checkedItem).start();
            break;
        default:
            break;
        }
    }
}
