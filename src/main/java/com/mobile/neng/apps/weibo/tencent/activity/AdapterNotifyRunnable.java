package com.mobile.neng.apps.weibo.tencent.activity;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

import java.util.List;

/**
 * 通知FriendsAdapter更新UI
 */
final class AdapterNotifyRunnable implements Runnable {

    private FriendsLoader holder;
    private List<FriendInfo> friends;
    private int hasNext;

    AdapterNotifyRunnable(final FriendsLoader holder, final List<FriendInfo> friends, final int hasNext) {
        this.holder = holder;
        this.friends = friends;
        this.hasNext = hasNext;
    }

    /**
     * Adds the loaded page (its rows, the page number, hasNext and the footer), notifies the adapter
     * and lets the footer load the next page; it must run on the UI thread.
     */
    @Override
    public final void run() {
        holder.activity.page++;
        holder.activity.hasNext = hasNext;
        AppUrls.tencentCount = holder.activity.page;
        AppUrls.tencentHasNext = hasNext;
        holder.activity.friends.addAll(friends);
        // A hasnext of 0 means another page follows and gives endFlag 1 (the loading row); any other
        // value gives 0.
        holder.activity.endFlag = (holder.activity.hasNext == 0) ? 1 : 0;
        holder.activity.adapter.notifyDataSetChanged();
        holder.activity.notLoading = true;
    }
}
