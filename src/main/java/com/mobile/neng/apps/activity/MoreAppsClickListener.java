package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.util.HeaderEncoder;

/**
 * Opens MoreActivity for the app on the details page: page 0 ("更多内容") lists the developer's
 * other apps, page 1 ("相关内容") the apps related to its name. MoreActivity decodes both names
 * with HeaderEncoder, so they travel encoded.
 */
final class MoreAppsClickListener implements View.OnClickListener {
	private final AppDetailsActivity activity;
	private final int position;

	MoreAppsClickListener(AppDetailsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MoreActivity.class);
		intent.putExtra("pos", position);
		intent.putExtra("appDeveloper", HeaderEncoder.encode(activity.appsInfo.getDeveloperName().getBytes()));
		intent.putExtra("appName", HeaderEncoder.encode(activity.appsInfo.getAppsName().getBytes()));
		activity.startActivity(intent);
	}
}
