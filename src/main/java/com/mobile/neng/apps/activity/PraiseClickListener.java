package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.R;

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
		((TextView) activity.mainDetailView.findViewById(R.id.app_vedio_up_times))
				.setText("顶：" + activity.appsInfo.getdCount() + "次");
		activity.mainDetailView.findViewById(R.id.app_up_img).setEnabled(false);
		activity.mainDetailView.findViewById(R.id.app_down_img).setEnabled(false);
	}
}
