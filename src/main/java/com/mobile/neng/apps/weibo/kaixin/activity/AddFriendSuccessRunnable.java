/*
 * Applies a successful add-friend reply. It marks the friend as added, shows a toast with the
 * nickname, and re-enables the row's button layout when a view with that tag is found. It then
 * redraws the list.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.view.View;
import android.widget.Toast;

final class AddFriendSuccessRunnable implements Runnable {

    private AddFriendThread thread;

    AddFriendSuccessRunnable(AddFriendThread thread) {

        this.thread = thread;

    }

    @Override
    public final void run() {

        thread.friend.setIsFriend(1);

        Toast.makeText(
                thread.activity.context,
                new StringBuilder().append(thread.friend.getNickName())
                        .append("已添加到我的好友").toString(), Toast.LENGTH_SHORT)
                .show();

        View layout = thread.activity.listView
                .findViewWithTag(new StringBuilder().append(
                        thread.friend.getUserId()).append("lookfd").toString());

        // 条目可能已滑出可视区域
        if (layout != null) {

            layout.setEnabled(true);
        }

         // The redraw makes FriendsAdapter show 已添加 and disable the layout again, because isFriend
         // is now 1.
         thread.activity.adapter.notifyDataSetChanged();
    }

}
