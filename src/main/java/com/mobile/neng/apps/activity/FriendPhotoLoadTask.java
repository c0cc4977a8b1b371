/*
 * Runnable that refreshes one friend's photo in a FriendGridAdapter's grid. It finds the ImageView
 * tagged with the user id and, if the user holds a live bitmap, sets that bitmap on it.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendPhotoLoadTask
  implements Runnable
{
  private FriendGridAdapter owner;
  private final UserInfoVO user;
  private final BitmapCache loader;

  FriendPhotoLoadTask(FriendGridAdapter adapter, UserInfoVO user, BitmapCache cache)
  {
    this.owner = adapter;
    this.user = user;
    this.loader = cache;
  }

  public final void run()
  {
    // Nothing happens when gridView is null or no view carries the user id as its tag.
    if (this.owner.gridView != null)
    {
      ImageView photoView = (ImageView)this.owner.gridView.findViewWithTag(this.user.getId());
      // A null or recycled photo triggers loadFriendPhoto with the stored cache.
      if (photoView != null)
        if ((this.user.getUserPhoto() == null) || (this.user.getUserPhoto().isRecycled()))
          this.owner.loadFriendPhoto(this.user, this.loader);
        else
          photoView.setImageBitmap(this.user.getUserPhoto());
    }
  }
}
