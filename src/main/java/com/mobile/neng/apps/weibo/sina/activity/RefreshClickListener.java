package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private StatusListActivity activity;

	RefreshClickListener(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Ignored while a load runs or refreshing is off; otherwise empties both lists, goes back
		// to page 0, reloads and marks loading.
		if (!activity.loading && activity.refreshable) {
			activity.refreshListView.setVisibility(View.INVISIBLE);
			if (activity.adapter != null
					&& activity.adapter.getItems() != null) {
				activity.adapter.getItems().clear();
			}
			activity.adapter.notifyDataSetChanged();

			if (activity.adapter != null
					&& activity.adapter.getComments() != null) {
				activity.adapter.getComments().clear();
			}
			activity.page = 0;
			activity.loadData();
			activity.loading = true;
		}
	}
}
