/*
 * Turns any click into a call to the owning BackupGridAdapter's showChoiceDialog with the argument
 * 4.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private BackupGridAdapter owner;

    ActivityClickListener(BackupGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.showChoiceDialog(4);
    }
}
