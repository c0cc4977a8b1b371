/*
 * Turns a click into a refresh of the owning PullToRefreshListView unless its refreshState is 4.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	
	private PullToRefreshListView listView;

    RefreshClickListener(PullToRefreshListView parentListView){
    	listView=parentListView;
    }
	
	@Override
	public final void onClick(View view) {
		if (listView.refreshState != 4) {
			// prepareForRefresh runs first, then onRefresh.
			listView.prepareForRefresh();
			listView.onRefresh();
		}

	}

}
