/*
 * Refreshes the icon of one app row if that row is still in the adapter's list: it finds the
 * ImageView tagged with the app id, then shows the cached bitmap or asks the adapter to load it
 * again.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Task for app icon loading when visible.
 */
final class AppIconLoadTask implements Runnable {
  private final AppsInfo appsInfo;
  private final BitmapCache callback;
  private AppsListAdapter2 adapter;

  AppIconLoadTask(AppsListAdapter2 pAdapter, AppsInfo pAppsInfo, BitmapCache pCallback) {
    this.adapter = pAdapter;
    this.appsInfo = pAppsInfo;
    this.callback = pCallback;
  }

  @Override
  public final void run() {
    if (adapter.listView != null) {
      ImageView iconImage = (ImageView) adapter.listView.findViewWithTag(appsInfo.getId());
      if (iconImage != null) {
        // A null or recycled bitmap cannot be drawn, so it is reloaded through adapter.loadIcon
        // with the same callback instead of being set.
        if (appsInfo.getIcon() == null || appsInfo.getIcon().isRecycled()) {
          adapter.loadIcon(appsInfo, callback);
        } else {
          iconImage.setBackgroundDrawable(new BitmapDrawable(appsInfo.getIcon()));
        }
      }
    }
  }
}
