/*
 * Uploads a picture file with status text off the UI thread and reports to the upload activity's
 * handler: 100 when uploadPicture returns true, 101 when it returns false or anything throws.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

final class UploadStatusThread extends Thread
{
  private TencentUploadStatusActivity activity;
  private String statusText;
  private String filePath;
  private Context context;

  public UploadStatusThread(TencentUploadStatusActivity activity, Context context, String statusText, String filePath)
  {
    this.activity = activity;
    this.statusText = statusText;
    this.context = context;
    this.filePath = filePath;
    // Constructing the thread shows a cancelable progress dialog at once, so construction must
    // happen on the UI thread, before start().
    this.activity.progressDialog = ProgressDialog.show(this.context, "", "请稍候...", true, true);
  }

  public final void run()
  {
    try {
      // A missing or unreadable file throws here and ends in 101.
      BufferedInputStream input = new BufferedInputStream(new FileInputStream(new File(this.filePath)));
      Map<String, Object> mapObject = new HashMap<String, Object>();
      // The open stream is passed to uploadPicture under the key "filename".
      mapObject.put("filename", input);
      if (this.activity.api.uploadPicture(this.context, this.statusText, mapObject)) {
          Message message = this.activity.handler.obtainMessage();
          message.what = 100;
          this.activity.handler.sendMessage(message);
      }else{
          Message message = this.activity.handler.obtainMessage();
          message.what = 101;
          this.activity.handler.sendMessage(message);
      }
    } catch (Exception e) {
        e.printStackTrace();
        Message message = this.activity.handler.obtainMessage();
        message.what = 101;
        this.activity.handler.sendMessage(message);
    }
  }
}
