/*
 * Replaces whatever the detail view's app info container holds with a centered placeholder text
 * saying no video information is available.
 */
package com.mobile.neng.apps.activity;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;

final class EmptyVideoInfoRunnable implements Runnable {
	private VideoPlayThread host;

	EmptyVideoInfoRunnable(VideoPlayThread host) {
		this.host = host;
	}

	@Override
	public final void run() {
		// This touches views, so it must run on the UI thread. The container is looked up in
		// mainDetailView on each run.
		LinearLayout container = (LinearLayout) host.activity.mainDetailView.findViewById(R.id.app_info_container);
		TextView blank = new TextView(host.activity);
		blank.setGravity(Gravity.CENTER);
		blank.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		blank.setText("暂无视频信息");
		// Clearing before adding leaves the placeholder as the container's only child.
		container.removeAllViews();
		container.addView(blank);
	}

}
