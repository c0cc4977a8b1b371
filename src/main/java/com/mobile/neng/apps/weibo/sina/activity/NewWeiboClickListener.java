/*
 * Click listener that opens the new-post screen through NewWeiboActivity.launch, with the status
 * list as context.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class NewWeiboClickListener implements View.OnClickListener {
	private StatusListActivity activity;

	NewWeiboClickListener(StatusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NewWeiboActivity.launch(activity);
	}
}
