package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppOpenListener
  implements View.OnClickListener
{
  private final UserAppsSync sync;
  private AppsGridAdapter2 host;

  AppOpenListener(AppsGridAdapter2 paramAppsGridAdapter2, UserAppsSync paramUserAppsSync)
  {
    this.host = paramAppsGridAdapter2;
    this.sync = paramUserAppsSync;
  }

  /**
   * The popup is dismissed before anything else, even when the app cannot be opened.
   */
  public final void onClick(View paramView)
  {
    this.host.popupWindow.dismiss();
    if ((this.sync != null) && (this.sync.getAppsPackage() != null) && (!"".equals(this.sync.getAppsPackage().trim())))
    {
      Intent localIntent = this.host.context.getPackageManager().getLaunchIntentForPackage(this.sync.getAppsPackage());
      // Null when the package is not installed or has no launchable activity. Failures from
      // startActivity are ignored silently.
      if (localIntent != null)
      {
        try
        {
          this.host.context.startActivity(localIntent);
        }
        catch (Exception localException)
        {
        }
      }
      else
      {
        Toast.makeText(this.host.context, "本地未安装此应用程序", 0).show();
      }
    }
    else
    {
      Toast.makeText(this.host.context, "暂时无法打开", 0).show();
    }
  }
}
