/*
 * Shows a short toast saying that sending the invitation failed; it is posted when the response
 * has no positive rid.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.Toast;

final class InviteRejectedRunnable
  implements Runnable
{
  private InviteSendThread thread;

  InviteRejectedRunnable(InviteSendThread thread)
  {
    this.thread = thread;
  }

  public final void run()
  {
    Toast.makeText(this.thread.activity.context, "发送邀请失败！", Toast.LENGTH_SHORT).show();
  }
}
