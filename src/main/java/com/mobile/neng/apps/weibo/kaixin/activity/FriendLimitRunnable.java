/*
 * Shows a short toast saying that a user may add at most 100 friends and that adding the nicknamed
 * friend failed.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.Toast;

final class FriendLimitRunnable
  implements Runnable
{
  private AddFriendThread item;

  FriendLimitRunnable(AddFriendThread thread)
  {
    this.item = thread;
  }

  public final void run()
  {
    Toast.makeText(this.item.activity.context, "添加好友数量不能超过100,添加好友" + this.item.friend.getNickName() + "失败", Toast.LENGTH_SHORT).show();
  }
}
