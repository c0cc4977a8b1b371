package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Shows on the UI thread how the focus request of RemoteRequestThread ended.
 */
final class FocusResultRunnable implements Runnable {

	private RemoteRequestThread holder;
	private final boolean result;

	FocusResultRunnable(RemoteRequestThread holder, boolean result) {
		this.holder = holder;
		this.result = result;
	}

	@Override
	public final void run() {
		if (result) {
			Toast.makeText(holder.activity.context, "操作成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(holder.activity.context, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
