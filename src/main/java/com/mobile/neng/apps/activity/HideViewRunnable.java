/*
 * Calls showProgressDialog with 8 on the activity held by the given BrowserMarkRestoreThread.
 */
package com.mobile.neng.apps.activity;


final class HideViewRunnable implements Runnable
{
	private BrowserMarkRestoreThread host;
	
	HideViewRunnable(final BrowserMarkRestoreThread host)
	{
		this.host = host;
	}

	@Override
	public final void run() {
		this.host.activity.showProgressDialog(8);
	}
}
