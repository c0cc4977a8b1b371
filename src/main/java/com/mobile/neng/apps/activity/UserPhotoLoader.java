/*
 * Runnable that refreshes one user's avatar in the DarenAdapter grid. It finds the ImageView
 * tagged with the user's id and shows the user's bitmap if it is still live. Otherwise it asks
 * owner.loadUserPhoto to fetch the bitmap through the given BitmapCache.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppDarenVO;

/**
 * 加载用户头像
 * 
 * 
 */
final class UserPhotoLoader implements Runnable
{
  private DarenAdapter owner;

  private final AppDarenVO user;

  private final BitmapCache photoLoader;

  /**
   * 构造函数
   * 
   * @param owner
   * @param user
   * @param bitmapCache
   */
  UserPhotoLoader(DarenAdapter owner, AppDarenVO user, BitmapCache bitmapCache)
  {
    this.owner = owner;
    this.user = user;
    this.photoLoader = bitmapCache;
  }

  @Override
  public void run()
  {
    if (owner.gridView == null) return;

    final ImageView userPhotoView = (ImageView) owner.gridView.findViewWithTag(user.getId());

    // If no view in the grid carries this user's id as its tag, nothing is shown or loaded.
    if (userPhotoView == null) return;

    // A null or recycled bitmap can't be drawn, so either one leads to a reload.
    if (user.getUserPhoto() == null || user.getUserPhoto().isRecycled())
      owner.loadUserPhoto(user, photoLoader);
    else userPhotoView.setImageBitmap(user.getUserPhoto());
  }
}
