package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.weibo.common.widget.OnRefreshListener;

/**
 * Listener that performs the actual refresh when the user pull down the list to
 * refresh the status list.
 * 
 */
final class TrendsRefreshListener implements OnRefreshListener {

    TrendsRefreshListener(TrendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Every pull starts a new thread, and nothing here prevents refreshes from overlapping.
        TrendsLoadThread load = new TrendsLoadThread(activity);
        load.start();
    }

    private TrendsListActivity activity;
}
