/*
 * Checks up to AppUrls.wifiCheckCount times, 3 seconds apart, whether Wi-Fi is enabled. On the
 * first positive check it calls adjustWorkerThreads on the service once and ends. For example,
 * with a count of 5 and Wi-Fi staying off, it gives up after five checks and about 15 seconds.
 */
package com.mobile.neng.apps.service;

import com.mobile.neng.apps.config.AppUrls;

final class WifiWaitThread
  extends Thread
{
  private WifiStateReceiver receiver;
  
  WifiWaitThread(WifiStateReceiver receiver)
  {
    this.receiver = receiver;
  }
  
  public final void run()
  {
    for (int i = 0; i < AppUrls.wifiCheckCount; i++)
    {
      boolean isWifiEnabled = this.receiver.service.wifiManager.isWifiEnabled();
      if (isWifiEnabled)
      {
        this.receiver.service.adjustWorkerThreads();
        return;
      }
      try
      {
        // An interrupt only cuts this wait short; the loop carries on with the next check.
        Thread.sleep(3000L);
      }
      catch (InterruptedException e) {}
    }
  }
}
