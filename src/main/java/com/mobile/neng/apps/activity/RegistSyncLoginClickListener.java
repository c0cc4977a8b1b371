/*
 * Click listener that opens UserLoginActivity and finishes the current activity, so pressing back
 * on the login screen does not return to it.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class RegistSyncLoginClickListener implements OnClickListener {
	private RegistAppSyncActivity activity;

	RegistSyncLoginClickListener(RegistAppSyncActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent logActivity = new Intent(this.activity.context,
				UserLoginActivity.class);
		this.activity.startActivity(logActivity);
		this.activity.finish();
	}
}
