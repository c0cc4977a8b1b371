/*
 * Click listener bound to one AppsInfo item of a MoreAppsAdapter row. Each click opens
 * AppDetailsActivity with the app's id and name as the "appId" and "appName" extras, started from
 * the adapter's activity.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppsInfoClickListener
  implements View.OnClickListener
{
  private MoreAppsAdapter owner;
  private final AppsInfo info;

  AppsInfoClickListener(MoreAppsAdapter adapter, AppsInfo info)
  {
    this.owner = adapter;
    this.info = info;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent();
    intent.putExtra("appId", this.info.getId());
    intent.putExtra("appName", this.info.getAppsName());
    intent.setClass(this.owner.activity.getApplicationContext(), AppDetailsActivity.class);
    this.owner.activity.startActivity(intent);
  }
}
