/*
 * Item click listener for a ScrollingGridAdapter whose onItemClick has an empty body, so selecting
 * a grid item it is attached to runs no action.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Inner no-op OnItemClickListener for scrolling grid.
 */
final class NoOpItemClickListener5 implements AdapterView.OnItemClickListener {
  private ScrollingGridAdapter owner;

  NoOpItemClickListener5(ScrollingGridAdapter pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
