/*
 * Shows a short toast on the owner activity's context saying the chosen application will be
 * downloaded; Toast needs a thread with a Looper.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DownloadToastTask implements Runnable {
	
	private AccountAppDownloadClickListener owner;
	
	DownloadToastTask(AccountAppDownloadClickListener accountappdownloadclicklistener) {
		owner = accountappdownloadclicklistener;
	}

	public final void run() {
		Toast.makeText(owner.activity.context, "将下载您选择的应用程序", Toast.LENGTH_SHORT).show();
	}
	
}
