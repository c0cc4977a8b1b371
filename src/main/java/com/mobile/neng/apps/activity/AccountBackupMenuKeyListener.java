/*
 * Swallows menu and search key events in a dialog by reporting them handled. All other keys,
 * including back, are passed on by returning false.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AccountBackupMenuKeyListener implements DialogInterface.OnKeyListener {

    private AccountBackupActivity activity;

    AccountBackupMenuKeyListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MENU || KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
