/*
 * Launches the installed app behind a popup entry. It dismisses the popup, then asks the
 * PackageManager for the package's launch intent. A blank or missing package shows "cannot open
 * for now". A null intent shows "app not installed locally".
 */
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

  AppOpenListener(AppsGridAdapter2 host, UserAppsSync sync)
  {
    this.host = host;
    this.sync = sync;
  }

  public final void onClick(View view)
  {
    this.host.popupWindow.dismiss();
    // trim() makes a package name of only spaces count as blank.
    if ((this.sync != null) && (this.sync.getAppsPackage() != null) && (!"".equals(this.sync.getAppsPackage().trim())))
    {
      Intent intent = this.host.context.getPackageManager().getLaunchIntentForPackage(this.sync.getAppsPackage());
      if (intent != null)
      {
        // A failure to start the activity is ignored, so no toast appears in that case.
        try
        {
          this.host.context.startActivity(intent);
        }
        catch (Exception e)
        {
        }
      }
      else
      {
        Toast.makeText(this.host.context, "本地未安装此应用程序", Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      Toast.makeText(this.host.context, "暂时无法打开", Toast.LENGTH_SHORT).show();
    }
  }
}
