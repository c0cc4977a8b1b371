/*
 * Sends one background request to the user-download-record URL, carrying the given apps id as an
 * "apps-id" header. Nothing is sent when the id is null or empty, and a failed or timed-out
 * request is only printed.
 */
package com.mobile.neng.apps.service;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;

import java.util.HashMap;

final class AppsIdReportThread
  extends Thread
{
  private NengApkDownloadService service;
  private String appsId = "";
  
  public AppsIdReportThread(NengApkDownloadService service, String appsId)
  {
    this.service = service;
    this.appsId = appsId;
  }
  
  public final void run()
  {
    if ((this.appsId != null) && (!"".equals(this.appsId)))
    {
      HashMap<String, String> headers = new HashMap<String, String>();
      headers.put("apps-id", this.appsId);
      RequestParcelable requestParcelable = new RequestParcelable(AppUrls.userDownloadRecordUrl);
      requestParcelable.setHeaders(headers);
      EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(requestParcelable);
      try
      {
        // The response is not read; the thread simply ends after the call returns or throws.
        httpRequest.executeWithTimeouts(7000, 7000);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
