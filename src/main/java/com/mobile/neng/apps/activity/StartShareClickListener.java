/*
 * Share button handler that does nothing until the activity has a uiHandler. It then sends 124 to
 * taskHandler when no user id is set, and 103 to uiHandler otherwise.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.AppUrls;

/**
 * 分享开始
 */
final class StartShareClickListener implements View.OnClickListener {
	
	private BaseActivity activity;
	
	StartShareClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.uiHandler != null) {
			// Null and empty user ids both count as not set.
			if (AppUrls.userId == null || "".equals(AppUrls.userId)) {
				activity.taskHandler.sendEmptyMessage(124);
			} else {
				activity.uiHandler.sendEmptyMessage(103);
			}
			
		}
	}
}
