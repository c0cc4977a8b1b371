/*
 * Consumes every key pressed while the tip dialog is shown. onKey logs and returns true, so the
 * dialog's own key handling never runs and the back key does not close it.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.mobile.neng.apps.util.Logger;

class TipDialogKeyListener implements DialogInterface.OnKeyListener {
    private BaseActivity activity;

    TipDialogKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog,
            int keyCode, KeyEvent event) {
        Logger.debug("tipDialog onKey");
        return true;
    }
}
