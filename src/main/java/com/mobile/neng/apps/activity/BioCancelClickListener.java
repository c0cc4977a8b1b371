/*
 * Negative-button handler for the bio dialog. It only dismisses the dialog, so neither
 * signatureText nor signature changes.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class BioCancelClickListener implements DialogInterface.OnClickListener {
    private BioEditClickListener owner;

    BioCancelClickListener(BioEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
