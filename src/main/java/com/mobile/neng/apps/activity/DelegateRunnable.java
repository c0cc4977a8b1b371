/*
 * Runnable that calls hideTip on the ContactListAdapter it was built with, so hiding the tip can
 * be posted or scheduled.
 */
package com.mobile.neng.apps.activity;

/**
 * Runnable to hide tip.
 */
final class DelegateRunnable implements Runnable {
  private ContactListAdapter owner;

  DelegateRunnable(ContactListAdapter pOwner) {
    this(pOwner, (byte) 0);
  }

  private DelegateRunnable(ContactListAdapter owner, byte pb) {
    this.owner = owner;
  }

  /**
   * Hides the tip.
   */
  @Override
  public final void run() {
    owner.hideTip();
  }
}
