/*
 * Runnable that shows the activity's user photo in userIcon when userPhotoRef still holds a live
 * bitmap. Otherwise it reloads the photo from url through the given BitmapCache. Both paths act
 * only while currentPosition is not -1.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class FollowedPhotoLoadTask
  implements Runnable
{
  private final String url;
  private OtherUserFollowedActivity activity;
  private final BitmapCache loader;

  FollowedPhotoLoadTask(OtherUserFollowedActivity activity, String url, BitmapCache loader)
  {
    this.activity = activity;
    this.url = url;
    this.loader = loader;
  }

  public final void run()
  {
    if ((this.activity.userPhotoRef == null) || (this.activity.userPhotoRef.get() == null) || (this.activity.userPhotoRef.get().isRecycled()))
    {
      if (this.activity.currentPosition != -1)
        this.activity.loadPhotoFromUrl(this.url, this.loader);
    }
    else
      if (this.activity.currentPosition != -1)
        this.activity.userIcon.setImageBitmap(this.activity.userPhotoRef.get());
  }
}
