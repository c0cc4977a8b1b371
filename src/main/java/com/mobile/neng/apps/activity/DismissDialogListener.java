/*
 * Dialog button listener that just dismisses its dialog, whichever button index is pressed.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    DismissDialogListener(PersonalInfoEditClickListener personalinfoeditclicklistener)
    { owner = personalinfoeditclicklistener; }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    private PersonalInfoEditClickListener owner;
}
