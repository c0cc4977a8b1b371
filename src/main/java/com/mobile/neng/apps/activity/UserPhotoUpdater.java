/*
 * Runnable that refreshes one user's avatar in a CurrentUserInfoActivity's recordListView, finding
 * the ImageView by its user-id tag. When that view exists and currentIndex is 2, a usable photo is
 * set directly, while a null or recycled photo calls loadUserIcon again. A null list, a missing
 * view or any other index leaves everything unchanged.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

final class UserPhotoUpdater implements Runnable
{
  private final UserInfoVO userInfo;
  private final BitmapCache downloader;
  private CurrentUserInfoActivity activity;

  UserPhotoUpdater(CurrentUserInfoActivity activity, UserInfoVO userInfo, BitmapCache downloader) {
    this.activity=activity;
    this.userInfo = userInfo;
    this.downloader = downloader;
  }

  @Override
  public final void run()
  {
    if (this.activity.recordListView != null) {
      ImageView icon = (ImageView)this.activity.recordListView.findViewWithTag(this.userInfo.getId());

      if (icon != null)
        if ((this.userInfo.getUserPhoto() == null) || (this.userInfo.getUserPhoto().isRecycled()))
        {
          if (this.activity.currentIndex == 2)
            this.activity.loadUserIcon(this.userInfo, this.downloader);
        }
        else if (this.activity.currentIndex == 2)
          icon.setImageBitmap(this.userInfo.getUserPhoto());
    }
  }
}
