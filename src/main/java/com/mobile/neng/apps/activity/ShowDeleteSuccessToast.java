package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Reports that the downloaded APKs of a day were deleted.
 */
final class ShowDeleteSuccessToast implements Runnable {
	private final AccountActivity activity;

	ShowDeleteSuccessToast(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, "删除已下载应用成功", Toast.LENGTH_SHORT).show();
	}
}
