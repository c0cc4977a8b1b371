/*
 * Key listener for a big-image dialog that handles no key itself. onKey always returns false, so
 * every key event goes on to the dialog's default handling.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BigImageKeyListener implements DialogInterface.OnKeyListener {

    private AppDetailShowBigImageActivity activity;

    BigImageKeyListener(AppDetailShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
