/*
 * Re-enables the layout passed to the constructor whenever onAction is called; nothing else is
 * touched.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

final class ButtonEnableListener implements ActionListener {
	private ConfirmFriendRequestListener	owner;
	private final LinearLayout	layout;

	ButtonEnableListener(ConfirmFriendRequestListener owner, LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public final void onAction() {
		this.layout.setEnabled(true);
	}
}
