/*
 * Click handler for a contact row's action view; it passes the click and the row's contact on to
 * the adapter's addFriend.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.ConstactVO;

final class ContactActionClickListener implements View.OnClickListener {

    /**
     * One listener is built per row, so each click carries the contact that row was bound to when
     * it was drawn.
     */
    ContactActionClickListener(ContactListAdapter2 adapter, LinearLayout followLayout, TextView followText, ConstactVO constactvo) {
        host = adapter;
        layout = followLayout;
        friendText = followText;
        contact = constactvo;
    }

    public final void onClick(View view) {
        host.addFriend(view, contact);
    }

    private ContactListAdapter2 host;
    private final LinearLayout layout;
    private final TextView friendText;
    private final ConstactVO contact;
}
