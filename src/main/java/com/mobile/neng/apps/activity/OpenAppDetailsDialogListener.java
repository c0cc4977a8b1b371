package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * "Details" button of the update dialog: opens the details page of the selected app.
 */
final class OpenAppDetailsDialogListener implements DialogInterface.OnClickListener {
	private final AccountActivity activity;

	OpenAppDetailsDialogListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.selectedApp != null) {
			AppDetailsActivity.start(activity.context, activity.selectedApp.getId(),
					activity.selectedApp.getYdmmAppId());
		}
	}
}
