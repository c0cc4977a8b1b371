/*
 * Refreshes the avatar of an invite-only entry: it finds the image view by the entry's name, the
 * tag the adapter sets on such rows, and shows the cached photo or asks the activity to reload it.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

final class LoadItemImageTask
  implements Runnable
{
  private TencentWeiboFollowedActivity activity;
  private final FriendInfo friendItem;
  private final ImageLoader loader;

  LoadItemImageTask(TencentWeiboFollowedActivity activity, FriendInfo friendItem, ImageLoader loader)
  {
    this.activity = activity;
    this.friendItem = friendItem;
    this.loader = loader;
  }

  public final void run()
  {
    if (this.activity.listView != null) {
      ImageView icon = (ImageView)this.activity.listView.findViewWithTag(this.friendItem.getName());
      // Nothing happens once the row is off screen; setting the bitmap must run on the UI thread.
      if (icon != null) {
        if ((this.friendItem.getPhoto() == null) || (this.friendItem.getPhoto().isRecycled()))
          this.activity.loadFriendPhoto(this.friendItem, this.loader);
        else
          icon.setImageBitmap(this.friendItem.getPhoto());
      }
    }
  }
}
