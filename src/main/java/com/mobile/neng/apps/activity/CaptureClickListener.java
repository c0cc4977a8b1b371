/*
 * Click handler that opens the ZXing CaptureActivity scanner from the activity's context.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

/**
 * 启动扫描
 */
final class CaptureClickListener implements View.OnClickListener {
	
	private BaseActivity activity;
	
	CaptureClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, CaptureActivity.class);
		// setFlags replaces any existing flags; with CLEAR_WHEN_TASK_RESET the scanner is removed
		// from the task when that task is reset.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		activity.context.startActivity(intent);
	}
}
