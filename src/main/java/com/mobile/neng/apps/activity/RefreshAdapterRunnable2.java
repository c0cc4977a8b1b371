package com.mobile.neng.apps.activity;

final class RefreshAdapterRunnable2 implements Runnable {
    private NearbyRefreshThread holder;

    RefreshAdapterRunnable2(NearbyRefreshThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Refreshes the grid adapter. This must run on the UI thread.
        this.holder.owner.gridView.notifyDataSetChanged();
    }
}
