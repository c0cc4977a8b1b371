package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Positive button of the clear-cache confirmation: clears the cache on a worker thread.
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmDialogPreferenceClickListener owner;

	DialogConfirmListener(ConfirmDialogPreferenceClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new SettingUpdateThread(this).start();
	}
}
