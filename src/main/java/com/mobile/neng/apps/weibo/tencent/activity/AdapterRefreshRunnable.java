/*
 * Posted to run on the UI thread, it only tells the loader's activity adapter to redraw from the
 * friends data already there.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

/**
 * 通知适配器刷新UI
 */
final class AdapterRefreshRunnable implements Runnable {

    private FriendsLoader holder;

    AdapterRefreshRunnable(final FriendsLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.adapter.notifyDataSetChanged();
    }
}
