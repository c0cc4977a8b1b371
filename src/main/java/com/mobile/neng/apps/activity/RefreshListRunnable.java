/*
 * Calls notifyDataSetChanged on the LoadMoreTask's own host, which makes the list redraw from its
 * current data.
 */
package com.mobile.neng.apps.activity;

/**
 * 刷新列表。
 * 
 */
final class RefreshListRunnable implements Runnable {
    private LoadMoreTask host;
    
    RefreshListRunnable(final LoadMoreTask host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        host.host.notifyDataSetChanged();
    }
}
