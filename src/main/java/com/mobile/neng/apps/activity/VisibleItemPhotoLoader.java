/*
 * Thread that loads avatars only for the rows of a UserGridAdapter's grid that are on screen.
 * After an optional sleep of startDelay milliseconds, it walks from the first to the last visible
 * position. It skips users whose bitmap is live and calls loadUserPhoto for each one with a
 * non-empty icon path, using one BitmapCache for the whole pass.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 加载好友列表头像线程
 * 
 * 
 */
public final class VisibleItemPhotoLoader extends Thread
{
  /**
   *延迟加载时间
   */
  private int startDelay;

  /** FriendListScreen的引用 */
  private UserGridAdapter listHolder;

  /**
   * 初始化VisibleItemPhotoLoader对象
   * 
   * @param container
   * @param startDelay
   */
  public VisibleItemPhotoLoader(UserGridAdapter container, int startDelay)
  {
    super();

    this.listHolder = container;
    this.startDelay = startDelay;
  }

  @Override
  public void run()
  {
    if (startDelay > 0)
    {
      try
      {
        // If the sleep is interrupted or fails, the error is printed and loading starts at once.
        Thread.sleep(startDelay);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    if(listHolder.users == null || listHolder.users.size() <= 0) return;

    final int start = listHolder.gridView.getFirstVisiblePosition();
    final int end = listHolder.gridView.getLastVisiblePosition();

    BitmapCache bitmapCache = new BitmapCache(listHolder.context);
    // The bound leaves out footer rows: with getCount() 22 and footerCount 2, the loop stops at
    // index 20 even if that row is visible.
    for (int i = start; (i <= end)
        && (i < (listHolder.self.getCount() - listHolder.footerCount)); i++)
    {
      final UserInfoVO user = listHolder.users.get(i);

      // Null users and users with a live bitmap are skipped, so each pass loads only avatars that
      // are missing.
      if (user == null
          || (user.getUserPhoto() != null && !user.getUserPhoto()
              .isRecycled())) continue;

      if (user.getIconPath() != null && !"".equals(user.getIconPath()))
      {
        listHolder.loadUserPhoto(user, bitmapCache);
      }
    }
  }
}
