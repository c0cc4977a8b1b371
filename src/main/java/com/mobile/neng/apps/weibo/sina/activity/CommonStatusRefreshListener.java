/*
 * Starts a new CommonStatusLoadThread on each pull-to-refresh, reading the activity's topic and
 * extraId at the moment of the pull, so every refresh runs on its own thread.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.weibo.common.widget.OnRefreshListener;

/**
 * Weibo common status list refresh listener.
 * 
 */
final class CommonStatusRefreshListener implements OnRefreshListener {

	CommonStatusRefreshListener(CommonStatusListActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onRefresh() {
        CommonStatusLoadThread load = new CommonStatusLoadThread(activity, activity.topic, activity.extraId);
        load.start();
    }

	private CommonStatusListActivity activity;
	
}
