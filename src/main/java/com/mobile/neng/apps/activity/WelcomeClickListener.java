/*
 * Click listener for the crash report screen that starts the welcome activity and then finishes
 * the current screen, so back does not return to it.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

/**
 * 返回欢迎页面按钮监听器
 */
final class WelcomeClickListener implements View.OnClickListener {
	
	private CrashReportActivity activity;
	
	WelcomeClickListener(CrashReportActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WelcomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
