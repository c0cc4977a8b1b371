package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private StatusListActivity activity;

	RefreshClickListener(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		// Ignored while a load runs or refreshing is off; otherwise empties both lists, calls
		// access$2000, reloads and marks loading.
		if (!activity.loading && activity.refreshable) {
			activity.footerView.setVisibility(View.INVISIBLE);
			activity.headerView.setVisibility(View.INVISIBLE);
			if (activity.adapter != null
					&& activity.adapter.getStatuses() != null) {
				activity.adapter.getStatuses().clear();
			}
			activity.adapter.notifyDataSetChanged();

			if (activity.adapter != null
					&& activity.adapter.getComments() != null) {
				activity.adapter.getComments().clear();
			}
			StatusListActivity.access$2000(activity);
			activity.loadData();
			activity.loading = true;
		}
	}
}
