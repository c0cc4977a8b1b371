/*
 * Handles a tap on the backup item of an account app's popup menu: it closes the activity's shared
 * popup, then hands the app, its key and its index to a new AppsSyncThread2.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AccountAppBackupClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private final String key;
	private final int index;
	private AccountBackupActivity activity;

	AccountAppBackupClickListener(AccountBackupActivity context,
			UserAppsSync sync, String key, int index) {
		this.activity = context;
		this.sync = sync;
		this.key = key;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		// The sync work runs on its own thread, so the click returns at once.
		new AppsSyncThread2(activity, sync, key, index).start();		
	}
}
