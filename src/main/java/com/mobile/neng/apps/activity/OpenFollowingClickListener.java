/*
 * Opens CommonUserFollowingActivity for the shown user, passing owner.userId as "userId",
 * owner.cityName as "name", owner.versionName as "icon-url" and a fixed "index" of 1.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class OpenFollowingClickListener implements android.view.View.OnClickListener {

	private UserDetailView owner;

	OpenFollowingClickListener(UserDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.context,
				CommonUserFollowingActivity.class);
		intent.putExtra("userId", owner.userId);
		intent.putExtra("name", owner.cityName);
		intent.putExtra("icon-url", owner.versionName);
		intent.putExtra("index", 1);
		owner.context.startActivity(intent);
	}
}
