/*
 * Save handler for the bio dialog. It copies the entered text to the visible signatureText and
 * also to the activity's signature string, which SaveInfoClickListener puts into the update
 * request.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.EditText;

final class BioSaveClickListener implements DialogInterface.OnClickListener {
    private BioEditClickListener owner;
    private final EditText input;

    BioSaveClickListener(BioEditClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.signatureText.setText(this.input.getText());
        this.owner.activity.signature = this.input.getText().toString();
    }
}
