/*
 * Shows a short toast saying that sending the invitation failed; it is posted when the request
 * returns no response at all.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.Toast;

final class InviteNetworkErrorRunnable
  implements Runnable
{
  private InviteSendThread thread;

  InviteNetworkErrorRunnable(InviteSendThread thread)
  {
    this.thread = thread;
  }

  public final void run()
  {
    Toast.makeText(this.thread.activity.context, "发送邀请失败！", Toast.LENGTH_SHORT).show();
  }
}
