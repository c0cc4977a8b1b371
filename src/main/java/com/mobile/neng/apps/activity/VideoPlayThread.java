/*
 * Prepares the details activity's video view. If the app has a non-empty video screen URL, it
 * posts a top-bar update and starts AppDetailsLoadThread2 for that URL; otherwise it posts
 * EmptyVideoInfoRunnable. A null appsInfo posts nothing.
 */
package com.mobile.neng.apps.activity;

public final class VideoPlayThread extends Thread {
	final AppDetailsActivity activity;

	public VideoPlayThread(AppDetailsActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		AppDetailsActivity.prepareVideoView(this.activity);
		if (this.activity.appsInfo != null) {
			String url = this.activity.appsInfo.getVedioScreen();
			if (!AppDetailsActivity.isEmptyValue(url)) {
				this.activity.mainHandler.post(new TopBarUpdateRunnable(this));
				new AppDetailsLoadThread2(this.activity, url).start();
			} else {
				this.activity.mainHandler
						.post(new EmptyVideoInfoRunnable(this));
			}
		}
	}
}
