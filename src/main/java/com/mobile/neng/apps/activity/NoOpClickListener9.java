/*
 * Click listener held by a SyncAppsAdapter; its onClick has an empty body, so every click does
 * nothing.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoOpClickListener9 implements View.OnClickListener {
    private SyncAppsAdapter owner;

    NoOpClickListener9(SyncAppsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
    }
}
