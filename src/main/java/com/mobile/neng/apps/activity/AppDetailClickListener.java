/*
 * Opens the detail screen of one app when its view is clicked, first logging an "apps_detail"
 * event labelled "related content" through EventLogger.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Click listener for app details.
 */
final class AppDetailClickListener implements View.OnClickListener {
  private final AppsInfo appsInfo;
  private AppsListAdapter2 adapter;

  AppDetailClickListener(AppsListAdapter2 pAdapter, AppsInfo pAppsInfo) {
    this.adapter = pAdapter;
    this.appsInfo = pAppsInfo;
  }

  @Override
  public final void onClick(View v) {
    EventLogger.logEvent(adapter.context, "apps_detail", "相关内容");
    Context context = adapter.context;
    String id = appsInfo.getId();
    appsInfo.getAppsName();
    // The detail screen is keyed by the app id and its Ydmm app id, both taken from the AppsInfo
    // captured at construction.
    AppDetailsActivity.start(context, id, appsInfo.getYdmmAppId());
  }
}
