/*
 * Sends a session-invalidation request, retrying up to AppUrls.maxRetries times. Each attempt
 * builds a new EncryptedHttpRequest. Any reply other than a result of "error" with error-code 421
 * ends the thread. A 421 triggers LoginManager.autoLogin on the owner's activity and then another
 * attempt.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

final class RetryRequestThread extends Thread
{
  private LogoutClickListener owner;

  RetryRequestThread(LogoutClickListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      RequestParcelable requestParcel = new RequestParcelable(AppUrls.invalidateSessionUrl);
      int i = 0;
      // An exception in an attempt is ignored and still counts toward the retry limit. With
      // maxRetries 0, no request is sent.
      while (true)
      {
        if (i >= AppUrls.maxRetries)
          return;
        EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(requestParcel);
        try
        {
          httpRequest.execute();
          ParcelMap headers = httpRequest.getHeaders();
          // Only a session error (421) leads to a re-login and another attempt
          if ((!"error".equals(headers.get("result"))) || (!"421".equals(headers.get("error-code"))))
            return;
          LoginManager loginManager = LoginManager.getInstance();
          loginManager.autoLogin(this.owner.activity);
        }
        catch (Exception e)
        {
        }
        i++;
      }
    }
    catch (Exception e)
    {
    }
  }
}
