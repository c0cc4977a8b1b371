/*
 * Handles messages for the download manager screen: code 100 calls the activity's refreshAvatar,
 * and every other code is ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
  private AppDownloadManagerActivity activity;

  RefreshHandler(AppDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 100:
      this.activity.refreshAvatar();
    }
  }
}
