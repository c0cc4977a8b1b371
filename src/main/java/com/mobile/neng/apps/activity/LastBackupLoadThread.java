package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;

/**
 * Loads what the account backup screen shows: the user's photo and, per backup type, the time and
 * count of the last backup. The texts are then updated on the UI thread.
 */
final class LastBackupLoadThread extends Thread {
	final AccountBackupActivity activity;

	LastBackupLoadThread(AccountBackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Logger.debug("getLastBackUpContent..................");
		if (activity.userPhotoUrl != null && !"".equals(activity.userPhotoUrl)
				&& activity.getUserPhoto() == null) {
			Bitmap photo = new BitmapCache(activity).fetchBitmap(activity.userPhotoUrl);
			activity.setUserPhoto(photo);
		}
		activity.lastBackupInfo = BackupTransfer.fetchSettings(activity);
		// Once the settings are in, screen 0 no longer reloads them each time it is shown.
		if (activity.lastBackupInfo != null) {
			AccountBackupActivity.clearFirstLoad(activity);
		}
		activity.handler.post(new DelayedRefreshTask(this));
	}
}
