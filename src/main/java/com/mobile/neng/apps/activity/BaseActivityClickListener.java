/*
 * Click listener that opens the activity's options menu, letting any view act as a menu button.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class BaseActivityClickListener implements View.OnClickListener {

	private BaseActivity activity;

	BaseActivityClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		 activity.openOptionsMenu();
	}

}
