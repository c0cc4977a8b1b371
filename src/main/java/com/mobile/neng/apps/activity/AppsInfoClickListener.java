package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Opens AppDetailsActivity for the stored app, passing its id and name as the "appId" and
 * "appName" extras.
 */
final class AppsInfoClickListener
  implements View.OnClickListener
{
  private MoreAppsAdapter owner;
  private final AppsInfo info;

  AppsInfoClickListener(MoreAppsAdapter paramMoreAppsAdapter, AppsInfo paramAppsInfo)
  {
    this.owner = paramMoreAppsAdapter;
    this.info = paramAppsInfo;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("appId", this.info.getId());
    localIntent.putExtra("appName", this.info.getAppsName());
    // The application context only resolves the component. Starting through the activity means no
    // new-task flag is needed.
    localIntent.setClass(this.owner.activity.getApplicationContext(), AppDetailsActivity.class);
    this.owner.activity.startActivity(localIntent);
  }
}
