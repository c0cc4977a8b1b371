/*
 * Loads the menu app categories once on a background thread and hands the list, which may be null,
 * to the adapter's handler as message 3.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;

final class MenuAppsLoadThread extends Thread {

    private MenuAppsAdapter owner;

    MenuAppsLoadThread(MenuAppsAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void run() {
        if (owner.hasMore) {
            // The flag is cleared before the fetch, so later threads skip the load even when this
            // fetch returns nothing.
            owner.hasMore = false;

            List<MenuAppsPageVO> categories = AppsPageFetcher.getMenuAppsList(owner.context);

            Message msg = owner.handler.obtainMessage();
            msg.what = 3;
            msg.obj = categories;
            owner.handler.sendMessage(msg);
        }
    }
}
