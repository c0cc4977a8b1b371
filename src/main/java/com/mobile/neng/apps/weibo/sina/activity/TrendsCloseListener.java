/*
 * Click listener that closes the trends list screen by finishing its activity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class TrendsCloseListener implements View.OnClickListener {
	private TrendsListActivity activity;

	TrendsCloseListener(TrendsListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
