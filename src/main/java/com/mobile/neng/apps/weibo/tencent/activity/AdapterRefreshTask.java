/*
 * Runnable posted to the activity handler that makes the followed list adapter redraw, reaching
 * the adapter through the loader's activity.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

final class AdapterRefreshTask implements Runnable {

    private FriendsLoader friendsLoader;

    AdapterRefreshTask(FriendsLoader friendsLoader) {
        this.friendsLoader = friendsLoader;
    }

    @Override
    public final void run() {
        friendsLoader.activity.adapter.notifyDataSetChanged();
    }
}
