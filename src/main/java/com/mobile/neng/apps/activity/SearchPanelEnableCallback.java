/*
 * Action callback that sets the given panel layout enabled again each time onAction is called.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

/**
 * 动作回调
 */
final class SearchPanelEnableCallback implements ActionListener {
	private ConfirmAddFriendListener owner;
	private final LinearLayout layout;

	SearchPanelEnableCallback(ConfirmAddFriendListener cl, LinearLayout panel) {
		this.owner = cl;
		this.layout = panel;
	}

	@Override
	public final void onAction() {
		layout.setEnabled(true);
	}
}
