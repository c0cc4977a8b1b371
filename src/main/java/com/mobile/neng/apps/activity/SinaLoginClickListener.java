package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Sina button of the about dialog: closes the dialog and opens the sign-in with a Sina weibo
 * account.
 */
final class SinaLoginClickListener implements DialogInterface.OnClickListener {
    final AboutClickListener owner;

    SinaLoginClickListener(AboutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.startActivity(new Intent(owner.activity, NengSinaLoginActivity.class));
    }
}
