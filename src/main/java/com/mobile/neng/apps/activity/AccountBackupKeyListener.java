/*
 * Returns true for the menu and search keys, which stops the dialog from acting on them. Any other
 * key returns false and is handled as usual.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AccountBackupKeyListener implements DialogInterface.OnKeyListener {

    private AccountBackupActivity activity;

    AccountBackupKeyListener(AccountBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_MENU || KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
