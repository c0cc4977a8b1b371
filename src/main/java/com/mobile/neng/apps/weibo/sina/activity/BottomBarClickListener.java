/*
 * Click handler that, when the content input holds any text, shows a confirm dialog whose positive
 * button runs ClearTextListener and negative button runs DismissDialogListener, both given this
 * listener.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.AlertDialog;
import android.view.View;

final class BottomBarClickListener implements View.OnClickListener {
	final NewWeiboActivity activity;

	BottomBarClickListener(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int len = activity.contentInput.getText().length();
		// With empty input no dialog is built, so the tap does nothing.
		if (len > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("注意");
			builder.setMessage("清除文字？");
			builder.setPositiveButton("确定", new ClearTextListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}
