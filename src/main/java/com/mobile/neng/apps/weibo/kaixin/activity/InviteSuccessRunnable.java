package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.Toast;

/**
 * Posted when the response carries a positive rid.
 */
final class InviteSuccessRunnable
  implements Runnable
{
  private InviteSendThread thread;

  InviteSuccessRunnable(InviteSendThread thread)
  {
    this.thread = thread;
  }

  public final void run()
  {
    Toast.makeText(this.thread.activity.context, "发送邀请成功！", Toast.LENGTH_SHORT).show();
  }
}
