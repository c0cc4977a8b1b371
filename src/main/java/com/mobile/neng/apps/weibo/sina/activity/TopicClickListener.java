/*
 * Click listener that appends an @username placeholder to the end of the NewWeiboActivity content
 * input.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class TopicClickListener implements View.OnClickListener {
	private NewWeiboActivity activity;

	TopicClickListener(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.contentInput.append("@请输入用户名");
	}
}
