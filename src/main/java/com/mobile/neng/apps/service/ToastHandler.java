package com.mobile.neng.apps.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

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
    String str = message.getData().getString("apkFilePath");
    Toast.makeText(this.service.getApplicationContext(), 
      this.service.getString(2131165732) + str, 0).show();
  }
}
