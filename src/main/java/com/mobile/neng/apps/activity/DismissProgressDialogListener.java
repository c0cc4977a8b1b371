/*
 * Dialog click listener that dismisses the alert dialog held by the activity reached through
 * NengInfoClickListener.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DismissProgressDialogListener implements DialogInterface.OnClickListener {
    private NengInfoClickListener holder;

    DismissProgressDialogListener(NengInfoClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Does nothing when there is no dialog or it is already hidden.
        if (this.holder.owner.activity.alertDialog != null && this.holder.owner.activity.alertDialog.isShowing()) {
            this.holder.owner.activity.alertDialog.dismiss();
        }
    }
}
