/*
 * Click listener that appends a #topic# placeholder to the end of the NewWeiboActivity content
 * input.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class MentionClickListener implements View.OnClickListener {
	private NewWeiboActivity activity;

	MentionClickListener(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.contentInput.append("#请输入话题#");
	}
}
