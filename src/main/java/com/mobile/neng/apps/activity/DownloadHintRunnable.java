/*
 * Shows a short toast saying the chosen app will be downloaded, using the context of the owning
 * listener's activity.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DownloadHintRunnable implements Runnable {
	private AppDownloadClickListener5 owner;

	DownloadHintRunnable(AppDownloadClickListener5 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity.context, "将下载您选择的应用程序", Toast.LENGTH_SHORT).show();
	}
}
