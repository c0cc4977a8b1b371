/*
 * Opens the search UI only when the network is available. Otherwise it shows a short toast and
 * does nothing else.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.DeviceUtil;

final class SearchClickListener4 implements View.OnClickListener
{
	private AppDownloadManagerActivity activity;

	SearchClickListener4(AppDownloadManagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		if (!DeviceUtil.isNetworkAvailable(activity.context))
			Toast.makeText(activity.context, "网络不可用", Toast.LENGTH_SHORT).show();
		else
			activity.onSearchRequested();
	}
}
