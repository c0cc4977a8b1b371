package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Reports that a downloaded APK could not be deleted.
 */
final class DeleteFailedToastRunnable implements Runnable {
	private final AccountActivity activity;

	DeleteFailedToastRunnable(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, "删除已下载应用失败", Toast.LENGTH_SHORT).show();
	}
}
