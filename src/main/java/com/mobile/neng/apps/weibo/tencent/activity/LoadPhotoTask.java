/*
 * Refreshes a record-backed friend's avatar: it finds the image view by the user id, the tag the
 * adapter sets on such rows, and shows the cached photo or asks the activity to reload it.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

final class LoadPhotoTask
  implements Runnable
{
  private TencentWeiboFollowedActivity activity;
  private final WeiboFriendsVO friend;
  private final ImageLoader loader;

  LoadPhotoTask(TencentWeiboFollowedActivity activity, WeiboFriendsVO friend, ImageLoader loader)
  {
    this.activity = activity;
    this.friend = friend;
    this.loader = loader;
  }

  public final void run()
  {
    if (this.activity.listView != null) {
      ImageView photoView = (ImageView)this.activity.listView.findViewWithTag(this.friend.getUserId());
      // Nothing happens once the row is off screen; setting the bitmap must run on the UI thread.
      if (photoView != null) {
        if ((this.friend.getUserPhoto() == null) || (this.friend.getUserPhoto().isRecycled()))
          this.activity.loadUserPhoto(this.friend, this.loader);
        else
          photoView.setImageBitmap(this.friend.getUserPhoto());
      }
    }
  }
}
