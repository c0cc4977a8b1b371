package com.mobile.neng.apps.weibo.kaixin.activity;

/**
 *  加载完数据后刷新事件调用.
 */
final class ListRefreshAfterLoadRunnable implements Runnable {
    
    private FriendsLoadThread thread;
    
    ListRefreshAfterLoadRunnable(FriendsLoadThread thread) {
        this.thread = thread;
    }
    
    @Override
    public final void run() {
        // Posted through uiHandler, so the adapter is notified there rather than on the loader
        // thread.
        thread.activity.adapter.notifyDataSetChanged();
    }
}
