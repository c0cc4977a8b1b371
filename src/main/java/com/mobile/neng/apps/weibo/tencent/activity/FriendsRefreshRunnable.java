package com.mobile.neng.apps.weibo.tencent.activity;

import com.mobile.neng.apps.config.AppUrls;

/**
 * FriendsAdapter通知UI更新
 */
final class FriendsRefreshRunnable implements Runnable {

    private FriendsLoader holder;

    FriendsRefreshRunnable(final FriendsLoader holder) {
        this.holder = holder;
    }

    /**
     * Copies the shared tencent list, count and hasnext (with its loading row) into the activity,
     * then notifies the adapter; run it on the UI thread.
     */
    @Override
    public final void run() {
        holder.activity.friends = AppUrls.tencentList;
        holder.activity.page = AppUrls.tencentCount;
        holder.activity.hasNext = AppUrls.tencentHasNext;
        holder.activity.endFlag = (holder.activity.hasNext == 0) ? 1 : 0;
        holder.activity.adapter.notifyDataSetChanged();
    }
}
