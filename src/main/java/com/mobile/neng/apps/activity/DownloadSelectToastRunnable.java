/*
 * Shows a short toast, via the context of the listener's activity, saying the selected apps will
 * be downloaded.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DownloadSelectToastRunnable implements Runnable
{
	private AppDownloadClickListener5 host;
	
	DownloadSelectToastRunnable(final AppDownloadClickListener5 host)
	{
		this.host = host;
	}

	@Override
	public final void run() {
		Toast.makeText(host.activity.context, "将下载您选择的应用程序", Toast.LENGTH_SHORT).show();
	}
}
