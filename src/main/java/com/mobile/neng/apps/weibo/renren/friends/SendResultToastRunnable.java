/*
 * Shows the toast for a Renren error from publishing an invitation: code -6 gives the cancelled
 * text and any other code the failure text. It runs on the main thread through InviteCallback's
 * handler.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.Toast;

final class SendResultToastRunnable implements Runnable
{
  SendResultToastRunnable(InviteCallback callback, int code)
  {
    this.owner = callback;
    this.code = code;
  }
  
  @Override
  public final void run()
  {
    if (this.code == -6)
      Toast.makeText(this.owner.context, "发送被取消", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.owner.context, "发送失败", Toast.LENGTH_SHORT).show();
  }
  
  private final int code;
  private final InviteCallback owner;
}
