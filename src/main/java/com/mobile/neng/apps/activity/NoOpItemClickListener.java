/*
 * Item-click listener bound to a BackupGridAdapter whose onItemClick does nothing, so taps on grid
 * items have no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener
  implements AdapterView.OnItemClickListener
{
  private BackupGridAdapter owenr;

  NoOpItemClickListener(BackupGridAdapter owenr)
  {
    this.owenr = owenr;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  }
}
