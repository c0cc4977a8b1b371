/*
 * Forwards each grid item click to the FriendSourceAdapter's handleItemClick with the position
 * only; the clicked view and row id are dropped.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private FriendSourceAdapter fragment;

    GridItemClickListener(FriendSourceAdapter fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        fragment.handleItemClick(position);
    }
}
