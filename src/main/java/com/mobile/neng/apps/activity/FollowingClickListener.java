/*
 * Opens CommonUserFollowingActivity for the detail view's user, putting userId, name, icon-url and
 * an index of 0 into the intent.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class FollowingClickListener implements View.OnClickListener {
	private UserDetailView holder;
	
	FollowingClickListener(UserDetailView view) {
		this.holder = view;
	}
	
	/**
	 * 关注的人
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(holder.context, CommonUserFollowingActivity.class);
		intent.putExtra("userId", holder.userId);
		intent.putExtra("name", holder.cityName);
		intent.putExtra("icon-url", holder.versionName);
		intent.putExtra("index", 0);
		// The activity is started from the detail view's context, not the clicked view.
		holder.context.startActivity(intent);
	}
}
