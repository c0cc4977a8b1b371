/*
 * Runs one pass that loads avatars for the rows now on screen, after an optional delay, asking the
 * activity to load either a record-backed entry's user photo or an invite-only entry's head image.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

public final class ImageLoadThread extends Thread {
  private int delay;
  private TencentWeiboFollowedActivity activity;

  public ImageLoadThread(TencentWeiboFollowedActivity activity, int delay) {
    this.activity = activity;
    this.delay = delay;
  }

  public final void run() {
    if (this.delay > 0)
      try {
        Thread.sleep(this.delay);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

    // Visible positions can run past the friends list because getCount adds endFlag rows; with 10
    // friends and endFlag 1, position 10 is the footer and the loop stops.
    if ((this.activity.friends != null) && (this.activity.friends.size() > 0)) {
      int i = this.activity.listView.getFirstVisiblePosition();
      int j = this.activity.listView.getLastVisiblePosition();
      ImageLoader loader = new ImageLoader(this.activity);
      for (; i <= j; ++i) {
        if (i >= this.activity.friends.size()) {
          break;
        }
        FriendInfo friend = this.activity.friends.get(i);
        if (friend != null) {
          WeiboFriendsVO vo = friend.getVo();
          if (vo != null) {
            this.activity.loadUserPhoto(vo, loader);
          } else {
            // Invite-only entries are skipped when the photo is loaded and not recycled, or there
            // is no head URL.
            if ((friend == null) || (((friend.getPhoto() != null) && (!friend.getPhoto().isRecycled())) || (friend.getHeadUrl() == null) || ("".equals(friend.getHeadUrl().toString()))))
              continue;
            this.activity.loadFriendPhoto(friend, loader);
          }
        }
      }
    }
  }
}
