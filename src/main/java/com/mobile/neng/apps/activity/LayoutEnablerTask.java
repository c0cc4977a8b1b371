/*
 * A callback that turns a given LinearLayout back on: onAction calls setEnabled(true) on the
 * layout passed to the constructor.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

final class LayoutEnablerTask implements ActionListener {
    private final LinearLayout layout;
    private AddFriendConfirmClickListener activity;

    LayoutEnablerTask(AddFriendConfirmClickListener activity,
            LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onAction() {
        layout.setEnabled(true);
    }
}
