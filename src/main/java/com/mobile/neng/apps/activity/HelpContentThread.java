/*
 * Fetches help content from AppUrls.sysHelpUrl on a background thread, stores it on
 * HelpActivity.contentUrl and posts a HelpRefreshRunnable to the activity's handler.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

final class HelpContentThread extends Thread
{
	final HelpActivity activity;

	
	HelpContentThread(HelpActivity helpActivity)
	{
		this.activity = helpActivity;
	}

	
	@Override
	public final void run()
	{
		
		RequestParcelable request = new RequestParcelable(AppUrls.sysHelpUrl);
		for (int i = 0; i < AppUrls.maxRetries; i++)
		{
			
			EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(request);
			// An exception is swallowed and the next attempt starts; when the attempts run out,
			// the activity is not notified.
			try
			{
				httpRequest.execute();
				ParcelMap headers = httpRequest.getHeaders();
				String result = httpRequest.getContent();
				if (("error".equals(headers.get("result"))) && ("421".equals(headers.get("error-code"))))
				{
					
					// A 421 error runs auto-login and the loop sends the request again.
					LoginManager.getInstance().autoLogin(this.activity);
				}
				else if ("error".equals(headers.get("result")))
				{
					// Any other error ends the thread without refreshing the activity.
					return;
				}
				else
				{
					
					this.activity.contentUrl = result;

					
					this.activity.handler.post(new HelpRefreshRunnable(this));
					return;
				}
			}
			catch (Exception e) {}
		}
	}
}
