/*
 * Closes the comment screen: any click on the attached view finishes the StatusCommentActivity it
 * was built with, and no result is set.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

/**
 * 关闭点击.
 * 
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
final class CloseClickListener implements View.OnClickListener {
	private StatusCommentActivity activity;

	CloseClickListener(final StatusCommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
