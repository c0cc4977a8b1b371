/*
 * Opens the default option dialog of the given UserInfoView whenever the view this listener is
 * attached to is clicked.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	private UserInfoView activity;

	ActionClickListener(UserInfoView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfoView.showDefaultOptionDialog(activity);
	}

}
