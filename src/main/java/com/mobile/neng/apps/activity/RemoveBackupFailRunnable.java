/*
 * Toasts "failed to delete backed-up app" on the host adapter's context.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class RemoveBackupFailRunnable
  implements Runnable
{
  private AppsGridAdapter2 host;

  RemoveBackupFailRunnable(AppsGridAdapter2 host)
  {
    this.host = host;
  }

  public final void run()
  {
    Toast.makeText(this.host.context, "删除备份应用失败", Toast.LENGTH_SHORT).show();
  }
}
