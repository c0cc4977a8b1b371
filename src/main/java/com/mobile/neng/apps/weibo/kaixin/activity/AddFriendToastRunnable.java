/*
 * Handles the "added" reply. It shows the same toast as a success, re-enables the button layout
 * found by its userId plus "lookfd" tag, and sets an add_friend flag in prefs. Unlike the success
 * case, it neither sets isFriend nor redraws the list.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.view.View;
import android.widget.Toast;

final class AddFriendToastRunnable implements Runnable {

    private AddFriendThread thread;

    AddFriendToastRunnable(AddFriendThread thread) {

        this.thread = thread;

    }

    @Override
    public final void run() {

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

        // 好友添加标志
        thread.activity.prefs.putBoolean("add_friend",true);
    }
}
