/*
 * Shows the short send-succeeded toast in the callback's context; InviteCallback posts it from
 * onSuccess to the main thread.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.Toast;

final class SendSuccessToastRunnable implements Runnable
{
  SendSuccessToastRunnable(InviteCallback callback)
  {
    this.owner = callback;
  }
  
  @Override
  public final void run()
  {
    Toast.makeText(this.owner.context, "发送成功", Toast.LENGTH_SHORT).show();
  }
  
  private final InviteCallback owner;
}
