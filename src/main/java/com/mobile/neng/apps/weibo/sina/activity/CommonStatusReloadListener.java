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
			if(activity.adapter.getItems() != null && activity.adapter.getItems().size() > 0) {
			    activity.adapter.getItems().clear();
			}
		    // The adapter is notified while the statuses are cleared and the comments are not yet
		    // cleared, which is before the adapter is dropped.
		    activity.adapter.notifyDataSetChanged();
		    if(activity.adapter.getComments() != null && activity.adapter.getComments().size() > 0) {
		        activity.adapter.getComments().clear();
		    }
		    CommonStatusListActivity.clearAdapter(activity);
		    activity.initViews();
		    // loading is set after init, so further taps stay ignored until the handler clears it.
		    activity.loading = true;
		}
	}

	private CommonStatusListActivity activity;
}
