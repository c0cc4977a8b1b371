/*
 * Click listener for a ScrollingGridAdapter whose onClick has an empty body, so clicks on views it
 * is attached to have no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Inner no-op OnClickListener for scrolling grid.
 */
final class NoOpClickListener7 implements View.OnClickListener {
  private ScrollingGridAdapter owner;

  NoOpClickListener7(ScrollingGridAdapter pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void onClick(View v) {
  }
}
