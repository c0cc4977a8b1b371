/*
 * Provides an AdapterView item-click listener whose handler has an empty body, so attaching it
 * makes taps on list items do nothing.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

final class NoopItemClickListener implements AdapterView.OnItemClickListener {
    private MenuAppsAdapter owner;

    NoopItemClickListener(MenuAppsAdapter owner) {
        this.owner = owner;
    }

    /**
     * Item taps are consumed with no action.
     */
    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
    }
}
