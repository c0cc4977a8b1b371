/*
 * Shows a short toast, through the SinaLoginCallback owner's context, asking the user to log in
 * again; the text matches LoginFailedRetryToastRunnable's.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class LoginFailedToastRunnable implements Runnable
{
	private SinaLoginCallback host;
	
	LoginFailedToastRunnable(final SinaLoginCallback host)
	{
		this.host = host;
	}

	@Override
	public final void run()
	{
		Toast.makeText(host.owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
	}
}
