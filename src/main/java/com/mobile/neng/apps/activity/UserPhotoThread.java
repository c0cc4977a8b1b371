/*
 * Background thread that reads the stored "userphoto" value from the activity's prefs. When the
 * value is non-empty, it builds a BitmapCache and calls loadUserIcon on this thread. A missing or
 * empty value does nothing.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class UserPhotoThread extends Thread
{
  private CurrentUserSyncAppActivity activity;

  public UserPhotoThread(CurrentUserSyncAppActivity currentUserSyncAppActivity)
  {
    this.activity = currentUserSyncAppActivity;
  }

  @Override
  public final void run()
  {
    String icon = this.activity.prefs.getString("userphoto", "");
    if ((icon != null) && (!"".equals(icon)))
    {
      BitmapCache downloader = new BitmapCache(this.activity.context);
      this.activity.loadUserIcon(icon, downloader);
    }
  }
}
