/*
 * Shows the short invite-failed toast in the activity's context; InviteClickListener posts it when
 * publishing throws.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.Toast;

final class InviteFailToastRunnable implements Runnable
{
  InviteFailToastRunnable(InviteClickListener listener)
  {
    this.owner = listener;
  }
  
  @Override
  public final void run()
  {
    Toast.makeText(this.owner.owner.adapter.activity.context, "发送邀请失败", Toast.LENGTH_SHORT).show();
  }
  
  private final InviteClickListener owner;
}
