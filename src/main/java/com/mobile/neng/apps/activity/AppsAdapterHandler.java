/*
 * Dispatches adapter messages on the handler's thread: 102 redraws the list with
 * notifyDataSetChanged, and 101 enables loading on the adapter and starts a new AppsIconLoader
 * thread; other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for AppsListAdapter2 to manage adapter updates.
 */
final class AppsAdapterHandler extends Handler {
  private AppsListAdapter2 adapter;

  AppsAdapterHandler(AppsListAdapter2 pAdapter) {
    this.adapter = pAdapter;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 102: {
        adapter.notifyDataSetChanged();
        break;
      }
      case 101: {
        AppsListAdapter2.enableLoading(adapter);
        new AppsIconLoader(adapter).start();
        break;
      }
      default: {
        break;
      }
    }
  }
}
