package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.R;

final class FilterToggleListener implements View.OnClickListener {
	private StatusListActivity activity;

	FilterToggleListener(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// access$2300 runs only when idle and refreshable; the icon then shows whether the popup
		// ended up showing.
		if (!activity.loading && activity.refreshable) {
			StatusListActivity.access$2300(activity);
		}
		if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
			activity.filterIcon
					.setBackgroundResource(R.drawable.title_filtericon_o);
		} else {
			activity.filterIcon
					.setBackgroundResource(R.drawable.title_filtericon);
		}
	}
}
