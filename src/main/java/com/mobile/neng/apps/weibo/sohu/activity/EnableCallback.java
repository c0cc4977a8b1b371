/*
 * ActionListener that AddFriendClickListener passes to the single-choice dialog; onAction sets the
 * layout that listener disabled back to enabled.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

final class EnableCallback implements ActionListener {

    private AddFriendClickListener owner;

    private final LinearLayout layout;

    EnableCallback(AddFriendClickListener owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onAction() {
        layout.setEnabled(true);
    }
}
