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
    // The held bitmap is reused only when the view exists and the reference still holds an
    // unrecycled bitmap; otherwise it is fetched again from photoUrl.
    if (activity.photoView != null && activity.photoBitmapRef != null
        && activity.photoBitmapRef.get() != null && !activity.photoBitmapRef.get().isRecycled()) 
      activity.photoView.setImageBitmap(activity.photoBitmapRef.get());
    else
      activity.loadPhoto(photoUrl, photoLoader);
  }
}
