package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Click listener that finishes the stored activity; the button click closes the dialog itself.
 */
final class SettingsExitListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	SettingsExitListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
