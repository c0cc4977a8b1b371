package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.TextView;

final class DownvoteClickListener implements View.OnClickListener {
	private TopBarUpdateRunnable owner;

	DownvoteClickListener(TopBarUpdateRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Counts one "踩" for the video and shows the new count. One vote per view: both vote
	 * buttons are disabled afterwards.
	 */
	@Override
	public final void onClick(View v) {
		AppDetailsActivity activity = owner.host.activity;
		activity.appsInfo.setcCount(activity.appsInfo.getcCount() + 1);
		((TextView) activity.mainDetailView.findViewById(2131427451))
				.setText("踩：" + activity.appsInfo.getcCount() + "次");
		activity.mainDetailView.findViewById(2131427441).setEnabled(false);
		activity.mainDetailView.findViewById(2131427443).setEnabled(false);
	}
}
