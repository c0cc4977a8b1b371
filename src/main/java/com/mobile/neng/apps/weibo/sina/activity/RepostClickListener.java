package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.config.AppUrls;

final class RepostClickListener implements View.OnClickListener {
	private StatusDetailActivity activity;

	RepostClickListener(StatusDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// When AppUrls.weiboLoggedIn is set, opens the repost screen with the status id as a string;
		// otherwise shows the login hint.
		if (AppUrls.weiboLoggedIn) {
			StatusRepostActivity.open(activity, String.valueOf(activity.status
					.getId()));
		} else {
			activity.showHintToast();
		}
	}
}
