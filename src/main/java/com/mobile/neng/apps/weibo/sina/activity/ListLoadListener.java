/*
 * Pull-to-refresh callback that starts a new StatusListLoadThread for the activity each time a
 * refresh is requested.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.weibo.common.widget.OnRefreshListener;

final class ListLoadListener implements
		OnRefreshListener {
	
	private StatusListActivity activity;
	ListLoadListener(StatusListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		new StatusListLoadThread(activity).start();
	}
}
