/*
 * Opens a dialog for editing the user's introduction, with the input prefilled from the activity's
 * signatureText. The Save button passes the EditText to BioSaveClickListener and the Back button
 * goes to BioCancelClickListener. Both listeners reach the activity through this object's activity
 * field.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;

final class BioEditClickListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    BioEditClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = this.activity.inflater.inflate(R.layout.user_register_signature, null);
        // The dialog content is forced to a minimum width of 1000 pixels.
        dialogView.setMinimumWidth(1000);
        EditText input = (EditText)dialogView.findViewById(R.id.signature_edit);
        input.setText(this.activity.signatureText.getText());
        (new AlertDialog.Builder(this.activity)).setTitle("您的介绍").setView(dialogView).setPositiveButton("保存", new BioSaveClickListener(this, input)).setNegativeButton("返回", new BioCancelClickListener(this)).create().show();
    }
}
