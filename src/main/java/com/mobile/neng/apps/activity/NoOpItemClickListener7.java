/*
 * Item click listener for the apps grid that ignores every click; it keeps the adapter reference
 * but never reads it.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener7 implements AdapterView.OnItemClickListener {

    private AppsGridAdapter2 owner;

    NoOpItemClickListener7(AppsGridAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // do nothing
    }
}
