/*
 * When its action fires, re-enables the given text view and resets its label to "添加好友" (add
 * friend); the parent listener is only stored.
 */
package com.mobile.neng.apps.activity;

import android.widget.TextView;

import com.mobile.neng.apps.config.ActionListener;

final class AddFriendCallback implements ActionListener {
	private final TextView button;
	private AddFriendClickListener2 parent;
	
	AddFriendCallback(final AddFriendClickListener2 listener, final TextView view) {
		this.parent = listener;
		this.button = view;
	}
	
	@Override
	public final void onAction() {
		this.button.setEnabled(true);
		this.button.setText("添加好友");
	}
	
}
