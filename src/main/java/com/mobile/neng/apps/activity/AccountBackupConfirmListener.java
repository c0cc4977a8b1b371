package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class AccountBackupConfirmListener implements DialogInterface.OnClickListener {

    private AccountBackupActivity activity;

    AccountBackupConfirmListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the confirm dialog, then acts on pageType 1 to 4. Unknown page types and unknown load
     * modes do nothing more.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.confirmDialog.cancel();
        // loadMode 0 moves the activity to a step and loadMode 1 starts the matching loader
        // thread. Step numbers do not follow pageType: page 2 goes to step 3 and page 3 goes to
        // step 2.
        switch (activity.pageType) {
        case 1:
            if (activity.loadMode == 0) {
                activity.setStep(1);
            } else if (activity.loadMode == 1) {
                new AccountBackupLoaderThread(activity).start();
            }
            break;
        case 2:
            if (activity.loadMode == 0) {
                activity.setStep(3);
            } else if (activity.loadMode == 1) {
                new BackupLoadThread2(activity).start();
            }
            break;
        case 3:
            if (activity.loadMode == 0) {
                activity.setStep(2);
            } else if (activity.loadMode == 1) {
                new BackupListLoadThread2(activity).start();
            }
            break;
        case 4:
            if (activity.loadMode == 0) {
                activity.setStep(4);
            } else if (activity.loadMode == 1) {
                new BookmarkListLoadThread(activity).start();
            }
            break;
        default:
            break;
        }
    }
}
