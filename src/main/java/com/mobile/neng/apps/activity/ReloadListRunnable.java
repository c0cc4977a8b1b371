/*
 * Calls notifyDataSetChanged on the LoadMoreTask's own host, which makes the list redraw from its
 * current data.
 */
package com.mobile.neng.apps.activity;

/**
 * 重新加载列表。
 * 
 */
final class ReloadListRunnable implements Runnable {
    private LoadMoreTask host;
    
    ReloadListRunnable(final LoadMoreTask host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        host.host.notifyDataSetChanged();
    }
}
