/*
 * Opens the ZXing CaptureActivity to scan a QR code when its view is clicked.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

/*
 * class QrScanClickListener.
 */
final class QrScanClickListener implements View.OnClickListener
{

	/*
	 * property definition.
	 */
	private SearchResultActivity activity;

	/*
	 * default constructor.
	 */
	QrScanClickListener(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public void onClick(View v) {
		/* 启动摄像头扫描 */
		Intent intent = new Intent(this.activity.context, CaptureActivity.class);
		// With this flag the scanner screen is cleared from the task when the task is reset, so a
		// relaunch of the app does not land on the scanner.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		this.activity.context.startActivity(intent);
	}

}
