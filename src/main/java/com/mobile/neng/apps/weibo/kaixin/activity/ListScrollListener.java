/*
 * Pauses avatar loading during a fling and resumes it afterwards through the shared hasMore flag.
 * VisibleItemsLoadThread checks that flag on each step of its loop.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.AbsListView;

/**
 * listView滑动事件监听类.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    
    private KaixinFriendsActivity activity;
    
    ListScrollListener(KaixinFriendsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount){}
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
            
            activity.hasMore = false;
            
        } else{
            
            // Any other state, idle or touch scrolling, re-enables loading and loads visible
            // avatars at once, with no delay.
            activity.hasMore = true;
           
            new VisibleItemsLoadThread(activity, 0).start();
        }
    }
}
