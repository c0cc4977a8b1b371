package com.mobile.neng.apps.weibo.kaixin.activity;

import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

import java.util.List;

/**
 *  加载完数据后刷新事件调用.
 */
final class ListRefreshAfterLoadRunnable implements Runnable {
    
    private FriendsLoadThread thread;
    private List<KaixinFriend> friends;
    
    ListRefreshAfterLoadRunnable(FriendsLoadThread thread, List<KaixinFriend> friends) {
        this.thread = thread;
        this.friends = friends;
    }
    
    @Override
    public final void run() {
        // Posted through uiHandler, so the page is added and the adapter notified there rather
        // than on the loader thread.
        thread.activity.friends.addAll(friends);
        thread.activity.adapter.notifyDataSetChanged();
        // 完成标识: the loading row may ask for the next page now
        thread.activity.recycleOnDestroy = true;
    }
}
