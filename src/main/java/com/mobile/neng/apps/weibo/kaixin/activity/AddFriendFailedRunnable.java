/*
 * Shows a short toast on the context of the thread's activity saying that adding the friend, named
 * by nickname, failed.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.Toast;

final class AddFriendFailedRunnable
  implements Runnable
{
  private AddFriendThread item;

  AddFriendFailedRunnable(AddFriendThread thread)
  {
    this.item = thread;
  }

  public final void run()
  {
    Toast.makeText(this.item.activity.context, "添加好友" + this.item.friend.getNickName() + "失败", Toast.LENGTH_SHORT).show();
  }
}
