/*
 * Shows the short send-failed toast in the callback's context; InviteCallback posts it from
 * onFault to the main thread.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.Toast;

final class SendFailToastRunnable implements Runnable
{
  SendFailToastRunnable(InviteCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    Toast.makeText(this.owner.context, "发送失败", Toast.LENGTH_SHORT).show();
  }
  
  private final InviteCallback owner;
}
