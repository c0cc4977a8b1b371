/*
 * On each broadcast it receives, starts a WifiWaitThread that polls the Wi-Fi state off the main
 * thread. The service field is package-visible so that thread can reach the service's wifiManager
 * and adjustWorkerThreads.
 */
package com.mobile.neng.apps.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiStateReceiver
  extends BroadcastReceiver
{
  final NengApkDownloadService service;
  
  WifiStateReceiver(NengApkDownloadService service)
  {
    this.service = service;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    // The intent isn't inspected, and every broadcast starts a separate thread.
    new WifiWaitThread(this).start();
  }
}
