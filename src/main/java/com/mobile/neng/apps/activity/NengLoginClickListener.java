package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Log in with a Neng account" entry of BaseActivity's login panel: closes the panel's popup and
 * opens the login screen.
 */
final class NengLoginClickListener implements View.OnClickListener {
	final BaseActivity activity;

	NengLoginClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		activity.startActivity(new Intent(activity.context, UserLoginActivity.class));
	}
}
