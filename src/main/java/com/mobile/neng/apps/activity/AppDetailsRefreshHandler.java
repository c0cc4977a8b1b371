/*
 * Receives messages for AppDetailsActivity; when a message code equals the activity's current
 * thumbSize value, a new ScreenshotLoaderThread is started for that activity.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class AppDetailsRefreshHandler extends Handler {

	private AppDetailsActivity activity;

	AppDetailsRefreshHandler(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 11) {
			Bundle aBundle = message.getData();
			if (aBundle != null) {
				aBundle.getString("result");
			}
		} else if (message.what == activity.thumbSize) {
			new ScreenshotLoaderThread(activity).start();
		}

	}

}
