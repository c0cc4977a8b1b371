/*
 * Binder handed to clients that bind within the same process; getService returns the
 * NengApkDownloadService it was built with, so those clients can call it directly.
 */
package com.mobile.neng.apps.service;

import android.os.Binder;

public final class LocalBinder
  extends Binder
{
  private NengApkDownloadService service;
  
  public LocalBinder(NengApkDownloadService service)
  {
    this.service = service;
  }
  
  public final NengApkDownloadService getService()
  {
    return this.service;
  }
}
