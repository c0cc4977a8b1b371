/*
 * ActionListener whose onAction does nothing; the stored UserInfoView is never read.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.ActionListener;

final class EmptyLoadCallback implements ActionListener {

	private UserInfoView host;

	EmptyLoadCallback(UserInfoView host) {
		this.host = host;
	}

	@Override
	public final void onAction() {
		// do nothing
	}
}
