/*
 * Consumes the menu and search keys for a dialog by returning true for them. Every other key, back
 * included, returns false and gets the dialog's normal handling.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AccountBackupBackKeyListener implements DialogInterface.OnKeyListener {

    private AccountBackupActivity activity;

    AccountBackupBackKeyListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MENU || KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
