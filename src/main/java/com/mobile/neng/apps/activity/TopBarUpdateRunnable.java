/*
 * Shows the video view in the detail screen's app info container and fills in the up and down vote
 * counts. It also wires the vote images to their click listeners; it must run on the UI thread.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;

final class TopBarUpdateRunnable implements Runnable {
	final VideoPlayThread host;

	TopBarUpdateRunnable(VideoPlayThread host) {
		this.host = host;
	}

	public final void run() {
		LinearLayout container = (LinearLayout) host.activity.mainDetailView
				.findViewById(R.id.app_info_container);
		// Clearing first removes any placeholder, such as the no-video text, before the video view
		// is added to fill the container.
		container.removeAllViews();
		container.addView(this.host.activity.videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		TextView textView = (TextView) host.activity.mainDetailView
				.findViewById(R.id.app_vedio_up_times);
		// The labels read 顶 (up) and 踩 (down), followed by the count and 次 (times).
		textView.setText("顶：" + host.activity.appsInfo.getdCount()
				+ "次");
		textView = (TextView) host.activity.mainDetailView
				.findViewById(R.id.app_vedio_down_times);
		textView.setText("踩：" + host.activity.appsInfo.getcCount()
				+ "次");
		((ImageView) host.activity.mainDetailView
				.findViewById(R.id.app_up_img))
				.setOnClickListener(new PraiseClickListener(this));
		((ImageView) host.activity.mainDetailView
				.findViewById(R.id.app_down_img))
				.setOnClickListener(new DownvoteClickListener(this));
	}
}
