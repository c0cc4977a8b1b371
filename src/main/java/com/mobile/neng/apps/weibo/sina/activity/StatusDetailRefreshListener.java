/*
 * Refresh button listener that shows a cancelable progress dialog and starts a ContactHost thread
 * for the current status id. A status id of 0 makes the click do nothing.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.ProgressDialog;
import android.view.View;

final class StatusDetailRefreshListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailRefreshListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (this.activity.status.getId() != 0L) {
      // The dialog is stored on the activity so the handler's refresh-result cases, which dismiss
      // activity.progressDialog, can close it.
      this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在刷新，请稍候...", true, true);
      new ContactHost(this.activity, String.valueOf(this.activity.status
        .getId())).start();
    }
  }
}
