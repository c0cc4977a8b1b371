/*
 * On the handler's thread, shows a short toast that joins the apk_saved_to string resource with
 * the "apkFilePath" value from the message's data bundle.
 */
package com.mobile.neng.apps.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class ToastHandler
  extends Handler
{
  private NengApkDownloadService service;
  
  ToastHandler(NengApkDownloadService service)
  {
    this.service = service;
  }
  
  public final void handleMessage(Message message)
  {
    // A bundle without this key yields null, and the toast text then ends in "null".
    String str = message.getData().getString("apkFilePath");
    Toast.makeText(this.service.getApplicationContext(), 
      this.service.getString(R.string.apk_saved_to) + str, Toast.LENGTH_SHORT).show();
  }
}
