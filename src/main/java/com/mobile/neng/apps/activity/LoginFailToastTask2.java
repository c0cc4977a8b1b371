package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Task to show login fail toast.
 */
final class LoginFailToastTask2 implements Runnable {
  private RenrenLoginCallback2 owner;

  LoginFailToastTask2(RenrenLoginCallback2 pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void run() {
    Toast.makeText(owner.owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
  }
}
