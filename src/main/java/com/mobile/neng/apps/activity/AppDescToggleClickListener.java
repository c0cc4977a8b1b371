/*
 * Toggles the app description between fully expanded and six lines. The button's current label, 展开
 * (expand) or 收起 (collapse), is the only record of which state is shown.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 应用描述监听器
 */
final class AppDescToggleClickListener implements OnClickListener {
	private AppDetailsActivity activity;

	AppDescToggleClickListener(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.updateButton.getText().equals("展开")) {
			this.activity.updateText.setMaxLines(Integer.MAX_VALUE);
			this.activity.updateButton.setText("收起");
		} else {
			this.activity.updateText.setMaxLines(6);
			this.activity.updateButton.setText("展开");
			// After collapsing, scrolls mainDetailView so the top of developerRow is at the top of
			// the view.
			this.activity.mainDetailView.scrollTo(0,
					this.activity.developerRow.getTop());
		}
	}

}
