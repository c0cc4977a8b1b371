/*
 * Uploads each ".log" file in the CrashReportService's crash log directory to the error-log URL,
 * one request per file, with the file's bytes as the encrypted body. A file is deleted only when
 * the response headers carry a "result" entry; otherwise it stays for a later run. Per-file
 * failures are printed and the loop goes on, and the service is stopped at the end.
 */
package com.mobile.neng.apps.service;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.util.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

final class CrashLogUploadThread
  extends Thread
{
  private CrashReportService service;
  
  CrashLogUploadThread(CrashReportService service)
  {
    this.service = service;
  }
  
  public final void run()
  {
    String[] crashFiles = IoUtils.listFiles(this.service.crashLogDir, ".log");
    if ((crashFiles != null) && (crashFiles.length > 0)) {
      for (int i = 0; i < crashFiles.length; i++) {
        try
        {
          byte[] fileBytes = null;
          try
          {
            File file = new File(this.service.crashLogDir, crashFiles[i]);
            // If the file can't be read, this file is skipped without sending anything.
            fileBytes = IoUtils.readAll(new FileInputStream(file));
          }
          catch (Throwable e)
          {
            e.printStackTrace();
            continue;
          }
          // The header map stays empty; only the body carries data.
          HashMap<String, String> headers = new HashMap<String, String>();
          RequestParcelable requestParcelable = new RequestParcelable(AppUrls.userErrorLogUrl);
          requestParcelable.setHeaders(headers);
          requestParcelable.setEncryptedBody(fileBytes);
          EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(requestParcelable);
          try
          {
            httpRequest.execute();
            // A response without headers, or without "result", counts as not confirmed.
            ParcelMap myMap = httpRequest.getHeaders();
            // Delete the log only once the server confirmed the upload
            if ((myMap != null) && (myMap.get("result") != null))
            {
              File file = new File(this.service.crashLogDir, crashFiles[i]);
              if ((file.isFile()) && (file.exists())) {
                file.delete();
              }
            }
          }
          catch (Exception exception)
          {
            exception.printStackTrace();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Runs after all files whatever their outcome, including when no log files were found.
    this.service.stopSelf();
  }
}
