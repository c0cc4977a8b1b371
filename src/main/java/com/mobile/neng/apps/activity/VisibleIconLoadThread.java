/*
 * Loads user photos for the friend rows visible in the adapter's listView, calling loadUserPhoto
 * with one shared BitmapCache. The static FriendListAdapter.firstLoad is set true for the run and
 * false at the end. The loop stops early if firstLoad is cleared elsewhere or the adapter's
 * refreshing flag is set.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class VisibleIconLoadThread extends Thread {
    private FriendListAdapter      owner;

    protected VisibleIconLoadThread(FriendListAdapter owner) {
       this.owner = owner;
    }

    @Override
    public final void run() {
       if(this.owner.users != null && this.owner.users.size() > 0) {
          FriendListAdapter.firstLoad = true;
          int first = this.owner.listView.getFirstVisiblePosition();
          int last = this.owner.listView.getLastVisiblePosition();
          // The last visible position can lie past the users list; it is pulled back by one, and
          // the loop condition also bounds it by size. For example, with 10 users and last visible
          // 10, the pass ends at 9.
          if(last >= this.owner.users.size()) {
             --last;
          }

          int position = first;
          BitmapCache cache = new BitmapCache(this.owner.context);

          for(; position <= last && position < this.owner.users.size() && FriendListAdapter.firstLoad && !this.owner.refreshing; ++position) {
             UserInfoVO user;
             if(this.owner.users == null) {
                user = new UserInfoVO();
             } else {
                user = this.owner.users.get(position);
             }

             // A photo is loaded only for a user whose photo is missing or recycled and whose icon
             // path is non-empty.
             if(user != null && (user.getUserPhoto() == null || user.getUserPhoto().isRecycled()) && user.getIconPath() != null && !"".equals(user.getIconPath())) {
                this.owner.loadUserPhoto(user, cache);
             }
          }

          FriendListAdapter.firstLoad = false;
       }
    }
}
