package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnableAlt implements Runnable {

    private AdapterHolder holder;

    AdapterRefreshRunnableAlt(AdapterHolder holder) {
        this.holder = holder;
    }

    public final void run() {
        // notifyDataSetChanged must run on the UI thread, so this runnable belongs on a UI
        // handler.
        holder.owner.adapter.notifyDataSetChanged();
    }

}
