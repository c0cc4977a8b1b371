/*
 * Runnable that redraws the nearby friends adapter and then sets its canLoadMore flag back to
 * true.
 */
package com.mobile.neng.apps.activity;

final class RefreshAdapterRunnable2 implements Runnable {
    private NearbyFriendsLoadThread holder;

    RefreshAdapterRunnable2(NearbyFriendsLoadThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.owner.notifyDataSetChanged();
        // Set after the redraw, so canLoadMore becomes true only once the adapter has been
        // refreshed.
        this.holder.owner.canLoadMore = true;
    }
}
