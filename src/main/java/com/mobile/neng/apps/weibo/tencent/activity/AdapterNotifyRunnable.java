package com.mobile.neng.apps.weibo.tencent.activity;

import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

import java.util.List;

/**
 * 通知FriendsAdapter更新UI
 */
final class AdapterNotifyRunnable implements Runnable {

    private FriendsLoader holder;
    private List<FriendInfo> friends;

    AdapterNotifyRunnable(final FriendsLoader holder, final List<FriendInfo> friends) {
        this.holder = holder;
        this.friends = friends;
    }

    /**
     * Adds the loaded page (its rows and the footer) and notifies the adapter; it must run on the
     * UI thread.
     */
    @Override
    public final void run() {
        holder.activity.friends.addAll(friends);
        // A hasnext of 0 marks the last page and gives endFlag 1; any other value gives 0.
        holder.activity.endFlag = (holder.activity.hasNext == 0) ? 1 : 0;
        holder.activity.adapter.notifyDataSetChanged();
    }
}
