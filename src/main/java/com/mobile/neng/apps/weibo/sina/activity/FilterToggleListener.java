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
		// The filter popup opens only when idle and refreshable; the icon then shows whether the popup
		// ended up showing.
		if (!activity.loading && activity.refreshable) {
			activity.showFilterPopup();
		}
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.titleArrow
					.setBackgroundResource(R.drawable.title_filtericon_o);
		} else {
			activity.titleArrow
					.setBackgroundResource(R.drawable.title_filtericon);
		}
	}
}
