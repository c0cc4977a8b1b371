package com.mobile.neng.apps.weibo.sina.activity;

/**
 * The runnable to refresh the adapter when display the followed weibo friends.
 * 
 */
final class FollowedAdapterRefreshRunnable implements Runnable {

    FollowedAdapterRefreshRunnable(FollowedListLoader adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void run() {
        // notifyDataSetChanged must run on the UI thread, which is why it is wrapped in a
        // Runnable.
        adapterHolder.activity.adapter.notifyDataSetChanged();
    }

    private FollowedListLoader adapterHolder;

}
