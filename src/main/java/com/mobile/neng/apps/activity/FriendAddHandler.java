/*
 * Turns a friend-add result into a short toast that names the AppsSyncAdapter's userName. Only
 * messages whose what is 1 are handled. obj must be a String, and any value other than "success",
 * null included, gives the failure toast.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FriendAddHandler extends Handler
{
  private AppsSyncAdapter owner;

  FriendAddHandler(AppsSyncAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
      String result = (String)msg.obj;
      if ("success".equals(result))
        Toast.makeText(this.owner.context, this.owner.userName + "已添加到我的好友", Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(this.owner.context, this.owner.userName + "添加好友失败", Toast.LENGTH_SHORT).show();
    }
  }
}
