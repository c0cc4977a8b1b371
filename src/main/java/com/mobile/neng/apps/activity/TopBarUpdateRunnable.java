package com.mobile.neng.apps.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Puts the video view in the container and shows the up and down vote counts; it touches views, so
 * run it on the UI thread.
 */
final class TopBarUpdateRunnable implements Runnable {
	final VideoPlayThread host;

	TopBarUpdateRunnable(VideoPlayThread host) {
		this.host = host;
	}

	public final void run() {
		LinearLayout container = (LinearLayout) host.activity.mainDetailView
				.findViewById(2131427423);
		// Cleared first so no placeholder label stays beside the video.
		container.removeAllViews();
		container.addView(this.host.activity.videoView, new LinearLayout.LayoutParams(-1, -1));
		TextView textView = (TextView) host.activity.mainDetailView
				.findViewById(2131427450);
		textView.setText("顶：" + host.activity.appsInfo.getdCount()
				+ "次");
		textView = (TextView) host.activity.mainDetailView
				.findViewById(2131427451);
		textView.setText("踩：" + host.activity.appsInfo.getcCount()
				+ "次");
		((ImageView) host.activity.mainDetailView
				.findViewById(2131427441))
				.setOnClickListener(new PraiseClickListener(this));
		((ImageView) host.activity.mainDetailView
				.findViewById(2131427443))
				.setOnClickListener(new DownvoteClickListener(this));
	}
}
