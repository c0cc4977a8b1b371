/*
 * Marks the menu and search keys as handled so the dialog ignores them. For every other key it
 * returns false, leaving the default dialog behaviour in place.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AccountBackupSearchKeyListener implements DialogInterface.OnKeyListener {

    private AccountBackupActivity activity;

    AccountBackupSearchKeyListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MENU || KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
