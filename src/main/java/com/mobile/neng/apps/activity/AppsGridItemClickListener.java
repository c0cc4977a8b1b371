/*
 * Receives item taps on the apps grid and keeps the adapter, but its onItemClick body is empty, so
 * a tap on an item does nothing here.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

class AppsGridItemClickListener implements AdapterView.OnItemClickListener {
    private AppsGridAdapter activity;

    AppsGridItemClickListener(AppsGridAdapter adapter) {
        this.activity = adapter;
    }

    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
    }
}
