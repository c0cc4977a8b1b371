/*
 * Action callback for UserInfoView whose onAction does nothing, so the triggering action has no
 * follow-up.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.ActionListener;

final class EmptyCallback2 implements ActionListener {

	private UserInfoView activity;

	EmptyCallback2(UserInfoView activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
	}

}
