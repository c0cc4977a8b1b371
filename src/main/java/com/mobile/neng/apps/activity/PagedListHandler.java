/*
 * Fills the host MenuPagesAdapter's pages from messages. Code 1 carries a map in which key "1"
 * holds a recommended list and key "2" a pages list; after adding them, the handler sets hasMore
 * and starts a MenuIconLoader thread for the icons. Code 2 only refreshes the adapter.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * 菜单列表数据处理器。
 * 
 */
final class PagedListHandler extends Handler {

    private MenuPagesAdapter host;
    
    PagedListHandler(final MenuPagesAdapter host) {
        this.host = host;
    }
    
    @SuppressWarnings("unchecked") 
    @Override
	public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: // 更新推荐列表
                final Map dataMap = (Map) msg.obj;
                // A null or empty map returns before the bottom bar is hidden or anything is
                // added.
                if (dataMap == null || dataMap.size() == 0) {
                    return;
                }
                if (host.context instanceof MainActivity) {
                    ((MainActivity) host.context).setBottomVisibility(View.GONE);
                }
                
                final List recommendList = (List) dataMap.get("1");
                final List pagesList = (List) dataMap.get("2");
                
                if (recommendList != null) {
                    host.pages.addAll(recommendList);
                    // Adds null cells after the recommended items. j runs from size % columnCount
                    // up to 2 * columnCount, so with 4 columns and 6 items j goes from 2 to 7 and
                    // 6 nulls are added.
                    for (int j = recommendList.size() % host.columnCount; j < host.columnCount * 2; j++) {
                        host.pages.add(null);
                    }
                }
                if (pagesList != null) {
                    host.pages.addAll(pagesList);
                }
                host.notifyDataSetChanged();
                host.hasMore = true;
                final MenuIconLoader thread = new MenuIconLoader(host);
                thread.start();
                break;
            case 2:
                host.notifyDataSetChanged();
                break;
            default:
        }
    }
    
}
