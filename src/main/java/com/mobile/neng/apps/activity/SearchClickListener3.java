/*
 * Logs a search tap and opens the search UI through onSearchRequested, or only shows a
 * network-unavailable toast when DeviceUtil reports no network.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;

final class SearchClickListener3 implements View.OnClickListener {
	private BaseActivity activity;

	SearchClickListener3(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EventLogger.logEvent(activity.context, "main_search", "main");
		if (!DeviceUtil.isNetworkAvailable(activity.context)) {
			Toast.makeText(activity.context, "网络不可用", Toast.LENGTH_SHORT)
					.show();
		} else {
			activity.onSearchRequested();
		}
	}

}
