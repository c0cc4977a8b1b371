package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Button of the about dialog that leads on to Neng's own information: closes the dialog and
 * opens the help pages.
 */
final class NengInfoClickListener implements DialogInterface.OnClickListener {
    final AboutClickListener owner;

    NengInfoClickListener(AboutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.startActivity(new Intent(owner.activity, HelpActivity.class));
    }
}
