package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	private UpdateUserInfoActivity activity;

	BackKeyListener(UpdateUserInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Back while the profile loads closes the dialog and leaves the screen the way the
	 * activity's own Back does: MainActivity when the profile must be completed, else finish.
	 */
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
			if (activity.needsCompletion) {
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else {
				activity.finish();
			}
			return true;
		}
		return false;
	}
}
