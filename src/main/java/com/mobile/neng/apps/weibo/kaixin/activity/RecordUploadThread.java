/*
 * Runs a Kaixin record upload off the calling thread and reports the outcome as an empty Handler
 * message. run() posts the content and picture through KaixinApi.uploadRecord and checks the body
 * for an error and a positive rid. It closes the picture stream whatever happened, and only then
 * sends 4 for success or 5 for anything else.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.content.Context;
import android.os.Handler;

import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;
import com.mobile.neng.apps.weibo.kaixin.api.ResponseParser;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Posts the record (text and picture) and sends the handler 4 when Kaixin returned the new
 * record's rid, 5 otherwise.
 */
final class RecordUploadThread extends Thread
{
  private final KaixinApi api;
  private final Handler handler;
  private final String content;
  private final InputStream picture;
  private final Context context;

  RecordUploadThread(KaixinApi api, Handler handler, String content, InputStream picture, Context context)
  {
    this.api = api;
    this.handler = handler;
    this.content = content;
    this.picture = picture;
    this.context = context;
  }

  @Override
  public void run()
  {
    // Starts as the failure code, so a null body, an error body, a missing or zero rid, or any
    // exception all end in 5.
    int what = 5;
    try
    {
      String response = this.api.uploadRecord(this.context, this.content, this.picture);
      if (response != null && ResponseParser.parseError(response) == null
          && new JSONObject(response).optLong("rid") > 0L) {
        what = 4;
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      // The picture stream is closed here after the upload, so callers must not reuse it once the
      // thread has started.
      if (this.picture != null) {
        try {
          this.picture.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    this.handler.sendEmptyMessage(what);
  }
}
