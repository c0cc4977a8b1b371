/*
 * Opens the system search for SearchResultActivity when its button is clicked, but only if
 * DeviceUtil reports a network; otherwise it shows a short network-unavailable toast and does
 * nothing else.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.DeviceUtil;

final class SearchButtonListener implements View.OnClickListener
{

	/*
	 * property definition.
	 */
	private SearchResultActivity activity;

	/*
	 * default constructor.
	 */
	SearchButtonListener(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public void onClick(View v) {
		if (!DeviceUtil.isNetworkAvailable(this.activity.context)) {
			Toast.makeText(this.activity.context, "网络不可用", Toast.LENGTH_SHORT)
					.show();
		} else {
			this.activity.onSearchRequested();
		}
	}

}
