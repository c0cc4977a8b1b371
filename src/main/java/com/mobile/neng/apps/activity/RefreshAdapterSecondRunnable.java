package com.mobile.neng.apps.activity;

final class RefreshAdapterSecondRunnable implements Runnable {
    private NearbyFriendsLoadThread holder;

    RefreshAdapterSecondRunnable(NearbyFriendsLoadThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Refreshes the grid adapter. This must run on the UI thread.
        this.holder.owner.notifyDataSetChanged();
    }
}
