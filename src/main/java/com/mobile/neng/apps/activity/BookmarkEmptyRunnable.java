/*
 * On the restore thread's activity, closes the progress dialog if it is showing and shows a short
 * toast saying there are no browser bookmark records.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class BookmarkEmptyRunnable implements Runnable
{
	private BrowserMarkRestoreThread host;
	
	BookmarkEmptyRunnable(final BrowserMarkRestoreThread host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		if (this.host.activity.progressDialog.isShowing()) {
			this.host.activity.progressDialog.dismiss();
		}
		Toast.makeText(this.host.activity, "无浏览器书签记录内容", Toast.LENGTH_SHORT).show();
	}
}
