/*
 * Discards an edit: it resets the email text view to the value stored under "email" in
 * preferences, or an empty string when none is stored, then dismisses the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class EmailCancelListener implements android.content.DialogInterface.OnClickListener {
    private EmailChangeClickListener owner;
    
    EmailCancelListener(EmailChangeClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.owner.owner.emailText.setText(this.owner.owner.prefs.getString("email", ""));
        dialog.dismiss();
    }

}
