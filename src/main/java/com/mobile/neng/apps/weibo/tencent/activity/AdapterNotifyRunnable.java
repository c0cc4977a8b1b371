package com.mobile.neng.apps.weibo.tencent.activity;

/**
 * 通知FriendsAdapter更新UI
 */
final class AdapterNotifyRunnable implements Runnable {

    private FriendsLoader holder;

    AdapterNotifyRunnable(final FriendsLoader holder) {
        this.holder = holder;
    }

    /**
     * Only notifies the adapter; it must run on the UI thread.
     */
    @Override
    public final void run() {
        holder.activity.adapter.notifyDataSetChanged();
    }
}
