/*
 * Click listener that closes the owning NewWeiboActivity by calling finish on it.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class AtClickListener implements View.OnClickListener {
	private NewWeiboActivity activity;

	AtClickListener(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
