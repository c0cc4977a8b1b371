package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * Listener that reloads the common status list.
 *
 */
final class CommonStatusReloadListener implements View.OnClickListener {

	CommonStatusReloadListener(CommonStatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while a load is running.
		if(!activity.loading) {
		    activity.headerText.setVisibility(View.INVISIBLE);
		    activity.countText.setVisibility(View.INVISIBLE);
			if(activity.loader.getItems() != null && activity.loader.getItems().size() > 0) {
			    activity.loader.getItems().clear();
			}
		    // The adapter is notified while the statuses are cleared and the comments are not yet
		    // cleared, which is before initData.
		    activity.loader.notifyDataSetChanged();
		    if(activity.loader.getComments() != null && activity.loader.getComments().size() > 0) {
		        activity.loader.getComments().clear();
		    }
		    activity.initData();
		    activity.initViews();
		    // loading is set after init, so further taps stay ignored until the handler clears it.
		    activity.loading = true;
		}
	}

	private CommonStatusListActivity activity;
}
