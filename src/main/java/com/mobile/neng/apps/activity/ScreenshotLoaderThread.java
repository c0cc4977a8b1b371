/*
 * Loads bitmaps for the screenshots currently visible in the details activity, on a background
 * thread, one loadScreenShot call per entry.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppScreenVo;

final class ScreenshotLoaderThread extends Thread {
	private AppDetailsActivity activity;

	ScreenshotLoaderThread(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if ((activity.screenShots == null) || (activity.screenShots.size() <= 0))
			return;

		// scrollEnabled is true only while this loop runs, and clearing it elsewhere stops the
		// loop at the next entry.
		activity.scrollEnabled = true;
		int firstPos = activity.screenShotListView.getFirstVisiblePosition();
		int lastPos = activity.screenShotListView.getLastVisiblePosition();

		// A last position one past the end (5 with 5 screenshots) is pulled back to 4 so that
		// get(i) stays in range.
		if (lastPos >= activity.screenShots.size())
			lastPos--;

		BitmapCache cache = new BitmapCache(activity.context);

		// load only the visible screenshots that have no usable bitmap yet
		for (int i = firstPos; 
				(i <= lastPos) && (activity.currentScreen == 0)
						&& (activity.scrollEnabled) && (!activity.paused); i++) {
			AppScreenVo scr = activity.screenShots.get(i);
			// Null entries and entries with a live bitmap are skipped, while a recycled bitmap is
			// loaded again. Entries with no URL are skipped below.
			if ((scr == null) || (scr.getScreenShot() != null)
					&& (!scr.getScreenShot().isRecycled()))
				continue;
			if ((scr.getShootUrl() == null) || ("".equals(scr.getShootUrl())))
				continue;
			activity.loadScreenShot(scr, cache);
		}

		activity.scrollEnabled = false;
	}
}
