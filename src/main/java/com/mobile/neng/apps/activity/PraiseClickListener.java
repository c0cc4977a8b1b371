package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.TextView;

final class PraiseClickListener implements View.OnClickListener {
	private TopBarUpdateRunnable owner;

	PraiseClickListener(TopBarUpdateRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Counts one "顶" for the video and shows the new count. One vote per view: both vote
	 * buttons are disabled afterwards.
	 */
	@Override
	public final void onClick(View v) {
		AppDetailsActivity activity = owner.host.activity;
		activity.appsInfo.setdCount(activity.appsInfo.getdCount() + 1);
		((TextView) activity.mainDetailView.findViewById(2131427450))
				.setText("顶：" + activity.appsInfo.getdCount() + "次");
		activity.mainDetailView.findViewById(2131427441).setEnabled(false);
		activity.mainDetailView.findViewById(2131427443).setEnabled(false);
	}
}
