package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

import java.util.List;

/**
 * The runnable to refresh the adapter when display the followed weibo friends.
 * 
 */
final class FollowedAdapterRefreshRunnable implements Runnable {

    FollowedAdapterRefreshRunnable(FollowedListLoader adapterHolder, List<FriendEntry> list) {
        this.adapterHolder = adapterHolder;
        this.list = list;
    }

    @Override
    public void run() {
        // Adding the page (its rows, the cursor and the loading row) and notifyDataSetChanged must
        // run on the UI thread, which is why they are wrapped in a Runnable; then the loading row
        // may load the next page.
        adapterHolder.activity.nextCursor = adapterHolder.activity.cursor;
        adapterHolder.activity.friends.addAll(list);
        if (adapterHolder.activity.cursor != -1) {
            adapterHolder.activity.hasMore = 1;
        } else {
            adapterHolder.activity.hasMore = 0;
        }
        adapterHolder.activity.adapter.notifyDataSetChanged();
        adapterHolder.activity.fetching = true;
    }

    private FollowedListLoader adapterHolder;
    private List<FriendEntry> list;

}
