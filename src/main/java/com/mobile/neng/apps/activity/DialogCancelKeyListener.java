package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the (not cancelable) login progress dialog: Back closes it, other keys keep
 * their default handling. The login request itself keeps running.
 */
final class DialogCancelKeyListener implements DialogInterface.OnKeyListener {
    private LoginClickListener4 owner;

    DialogCancelKeyListener(LoginClickListener4 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
