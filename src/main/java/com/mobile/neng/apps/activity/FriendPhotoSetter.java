/*
 * Runnable that puts the cached avatar into the activity's icon view when the cache holds a live
 * bitmap. Otherwise it asks the activity to fetch the photo from photoUrl through the given
 * BitmapCache.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

final class FriendPhotoSetter implements Runnable
{
  private QueryFriendListActivity activity;

  private final BitmapCache photoLoader;

  private final String photoUrl;

  FriendPhotoSetter(QueryFriendListActivity activity, String photoUrl, BitmapCache photoLoader)
  {
    this.activity = activity;
    this.photoUrl = photoUrl;
    this.photoLoader = photoLoader;
  }

  @Override
  public void run()
  {
    // A missing view, a missing cache, an empty get() or a recycled bitmap each lead to
    // updateAvatar, not to a skip.
    if (activity.userIconView != null && activity.avatarCache != null
        && activity.avatarCache.get() != null && !activity.avatarCache.get().isRecycled()) 
      activity.userIconView.setImageBitmap(activity.avatarCache.get());
    else
      activity.updateAvatar(photoUrl, photoLoader);
  }
}
