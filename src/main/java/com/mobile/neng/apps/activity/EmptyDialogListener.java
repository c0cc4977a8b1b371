/*
 * Dialog button listener whose click does nothing, leaving only what the dialog itself does on a
 * press.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    private DeleteConfirmClickListener owner;

    EmptyDialogListener(DeleteConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
    }
}
