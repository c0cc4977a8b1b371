/*
 * Turns each progress broadcast into a message with code 90 that carries the broadcast's extras.
 * The message is posted to the activity's updateHandler, so the work runs on that handler's
 * thread.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class DownloadProgressReceiver2 extends BroadcastReceiver
{
  private AppDownloadManagerActivity activity;
  
  DownloadProgressReceiver2(AppDownloadManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Bundle bundle = intent.getExtras();
    Message msg = this.activity.updateHandler.obtainMessage();
    msg.what = 90;
    msg.setData(bundle);
    this.activity.updateHandler.sendMessage(msg);
  }
}
