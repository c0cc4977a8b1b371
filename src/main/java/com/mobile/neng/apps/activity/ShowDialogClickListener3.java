/*
 * When clicked, gets the share dialog from DialogFactory for the adapter's context and shows it.
 * The context is cast to BaseActivity, so any other context type throws a ClassCastException.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class ShowDialogClickListener3 implements View.OnClickListener {
    private SyncAppsAdapter owner;

    ShowDialogClickListener3(SyncAppsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialogFactory.createShareDialog((BaseActivity) this.owner.context).show();
    }
}
