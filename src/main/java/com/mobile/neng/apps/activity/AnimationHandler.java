/*
 * Starts the left and right arrow animations of a ScrollingGridAdapter when message 3 arrives;
 * other messages are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Inner handler for animation messages.
 */
final class AnimationHandler extends Handler {
  private ScrollingGridAdapter owner;

  AnimationHandler(ScrollingGridAdapter pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 3) {
      // Only leftArrow is null-checked, so rightArrow must be set whenever leftArrow is.
      if (owner.leftArrow != null) {
        owner.leftArrow.startAnimation(owner.leftAnim);
        owner.rightArrow.startAnimation(owner.rightAnim);
      }
    }
  }
}
