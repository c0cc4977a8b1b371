package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for SyncAppsAdapter that keeps a reference to its owner and ignores every
 * item click.
 */
final class NoOpItemClickListener4 implements AdapterView.OnItemClickListener {
  private SyncAppsAdapter owner;
  NoOpItemClickListener4 (SyncAppsAdapter syncAppsAdapter) {
    owner = syncAppsAdapter;
  }
  public void onItemClick (AdapterView<?> iconContainer, View iconView, int appPosition, long id) {
    // nothing
  }
}
