/*
 * Merges one batch of nearby friends into NearbyFriendAdapter2's list, updates its counters and
 * redraws it, then starts a NearbyIconLoaderThread to fetch their icons and sets canLoadMore
 * again.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.ArrayList;

final class RefreshAdapterSecondRunnable implements Runnable {
    private NearbyFriendsLoadThread holder;
    private ArrayList<NearbyFriend> friendsList;

    RefreshAdapterSecondRunnable(NearbyFriendsLoadThread holder, ArrayList<NearbyFriend> friendsList) {
        this.holder = holder;
        this.friendsList = friendsList;
    }

    @Override
    public final void run() {
        // Adds the batch and refreshes the grid adapter. This must run on the UI thread.
        NearbyFriendAdapter2 owner = this.holder.owner;
        // viewMode goes up by one for each batch added.
        owner.viewMode = owner.viewMode + 1;
        owner.friends.addAll(friendsList);
        // The batch size is capped at 100, so a batch of 120 friends records 100.
        owner.loadedCount = friendsList.size();

        if (owner.loadedCount >= 100)
            owner.loadedCount = 100;

        if (owner.loadedCount > owner.friends.size())
            owner.extraCount = 1;
        else
            owner.extraCount = 0;

        owner.notifyDataSetChanged();
        // Started after the redraw, so the new rows first appear with whatever icons they already
        // have.
        new NearbyIconLoaderThread(owner).start();
        owner.canLoadMore = true;
    }
}
