/*
 * Dialog key listener that cancels the dialog when the Back key goes down.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    private InputConfirmClickListener2 holder;

    BackKeyListener2(InputConfirmClickListener2 holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN cancels once per press rather than again on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.cancel();
        }
        // Returns false even after cancelling, so the event is not reported as consumed.
        return false;
    }
}
