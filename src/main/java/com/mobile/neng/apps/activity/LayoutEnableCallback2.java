/*
 * ActionListener that re-enables the given LinearLayout when the action fires; the
 * UserInfoDialogClickListener it receives is stored but never read.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;

import com.mobile.neng.apps.config.ActionListener;

final class LayoutEnableCallback2 implements ActionListener {
	private UserInfoDialogClickListener host;
	private final LinearLayout label;

	LayoutEnableCallback2(UserInfoDialogClickListener host, LinearLayout label) {
		this.host = host;
		this.label = label;
	}

	@Override
	public final void onAction() {
		this.label.setEnabled(true);
	}

}
