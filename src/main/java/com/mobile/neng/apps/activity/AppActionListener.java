/*
 * Handles a tap on an app action in the popup. It dismisses the popup and, while icons are not yet
 * visible, only toasts "data loading, please try later". Otherwise it records the package name
 * when the sync state is -1 and starts a UserAppsSyncThread with this item's name and position.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppActionListener
  implements View.OnClickListener
{
  private final String name;
  private final int position;
  private final UserAppsSync sync;
  private AppsGridAdapter2 host;

  AppActionListener(AppsGridAdapter2 host, UserAppsSync sync, String name, int position)
  {
    this.host = host;
    this.sync = sync;
    this.name = name;
    this.position = position;
  }

  /**
   * The popup is dismissed first, so it closes even when the action is refused.
   */
  public final void onClick(View view)
  {
    this.host.popupWindow.dismiss();
    if (!this.host.visibleIcons)
    {
      Toast.makeText(this.host.context, "数据载入中,请稍后进行此操作...", Toast.LENGTH_SHORT).show();
    }
    else
    {
      if (this.sync.getAppsState().intValue() == -1)
        this.host.pendingApkName = this.sync.getAppsPackage();
      new UserAppsSyncThread(this.host, this.sync, this.name, this.position).start();
    }
  }
}
