/*
 * Click listener that passes the tap to NewWeiboActivity.showAvatarDialog and keeps no state
 * beyond the activity reference.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * emoji clicked
 */
final class EmojiClickListener implements View.OnClickListener {
	private NewWeiboActivity activity;

	EmojiClickListener(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showAvatarDialog();
	}

}
