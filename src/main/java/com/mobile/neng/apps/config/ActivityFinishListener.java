/*
 * Click listener that finishes the activity it was built with and leaves the dialog itself alone.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityFinishListener implements android.content.DialogInterface.OnClickListener{

	private final Activity activity;

	ActivityFinishListener(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
