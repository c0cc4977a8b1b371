package com.mobile.neng.apps.activity;

import android.view.View;

final class RegistActionClickListener implements View.OnClickListener {

	private UserRegistActivity activity;

	RegistActionClickListener(UserRegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * A tap on the avatar offers album or camera, unless an upload is still running.
	 */
	@Override
	public final void onClick(View v) {
		if (!activity.uploading) {
			activity.showAvatarDialog();
		}
	}
}
