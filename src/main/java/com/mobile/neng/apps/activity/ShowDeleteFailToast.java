package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Reports that deleting the downloaded APKs of a day failed.
 */
final class ShowDeleteFailToast implements Runnable {
	private final AccountActivity activity;

	ShowDeleteFailToast(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, "删除已下载应用失败", Toast.LENGTH_SHORT).show();
	}
}
