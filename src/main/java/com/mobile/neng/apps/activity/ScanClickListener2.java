/*
 * Opens the ZXing CaptureActivity scanner from the More screen. setFlags replaces any flags with
 * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, so the scanner is cleared from the task when the task is
 * reset.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

final class ScanClickListener2 implements View.OnClickListener {
	private MoreActivity owner;
	
	ScanClickListener2(final MoreActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(this.owner, (Class<?>) CaptureActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		this.owner.startActivity(intent);
	}
}
