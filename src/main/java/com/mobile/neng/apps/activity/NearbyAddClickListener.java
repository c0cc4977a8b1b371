/*
 * Row button listener for the nearby-friends grid that hands the row layout, status label and
 * friend captured at construction to the adapter's addFriend.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.NearbyFriend;

final class NearbyAddClickListener implements View.OnClickListener {
    private final NearbyFriend friend;
    private NearbyFriendAdapter2 adapter;
    private final LinearLayout layout;
    private final TextView statusView;

    NearbyAddClickListener(NearbyFriendAdapter2 adapter, LinearLayout layout, TextView statusView, NearbyFriend friend) {
        this.adapter = adapter;
        this.layout = layout;
        this.statusView = statusView;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is ignored; addFriend receives the captured layout and label instead.
        adapter.addFriend(this.layout, this.statusView, this.friend);
    }
}
