/*
 * Completes a successful backup removal: toasts success, removes the entry at position from the
 * group under key, and refreshes the adapter. Emptying that group clears every group and date key
 * and resets the view state.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import java.util.List;

final class RemoveBackupRunnable
  implements Runnable
{
  private AppsGridAdapter2 host;
  private final String key;
  private final int position;

  RemoveBackupRunnable(AppsGridAdapter2 adapter, String key, int position)
  {
    this.host = adapter;
    this.key = key;
    this.position = position;
  }

  public final void run()
  {
    Toast.makeText(this.host.context, "删除备份应用成功", Toast.LENGTH_SHORT).show();
    // Locking groupedApps keeps this removal from interleaving with other code that locks the same
    // map.
    synchronized (this.host.groupedApps)
    {
      List apps = (List)this.host.groupedApps.get(this.key);
      apps.remove(this.position);
      if (apps.size() == 0)
      {
        // When the last item of this group goes, all groups are cleared, loading is switched off
        // and the view returns to mode 1 with one header and no extra items.
        this.host.loadingEnabled = false;
        this.host.groupedApps.clear();
        this.host.dateKeys.clear();
        this.host.viewMode = 1;
        this.host.extraItems = 0;
        this.host.headerCount = 1;
      }
      this.host.self.notifyDataSetChanged();
      return;
    }
  }
}
