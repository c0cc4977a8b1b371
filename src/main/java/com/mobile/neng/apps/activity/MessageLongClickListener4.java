/*
 * Opens a delete dialog when a chat message is long-pressed and gives a short vibration as
 * feedback. The confirm button's listener gets the user id and the message, while the one-item
 * choice list and the cancel button get their own listeners bound to this object.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgContent;

final class MessageLongClickListener4 implements View.OnLongClickListener {
	final NengMessageAdapter adapter;
	private final UserMsgContent message;
	private final String userId;

	MessageLongClickListener4(NengMessageAdapter adapter, String param,
			UserMsgContent msg) {
		this.adapter = adapter;
		userId = param;
		message = msg;
	}

	@Override
	public final boolean onLongClick(View v) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				adapter.activity)
				.setTitle("提示")
				.setSingleChoiceItems(new String[] { "删除聊天记录" }, 0,
						new DialogNoOpListener2(this))
				.setPositiveButton("确定",
						new ConfirmDialogListener(this, userId, message))
				.setNegativeButton("取消", new DialogCancelListener2(this));
		// The dialog is kept on the adapter, replacing any earlier one stored there.
		adapter.dialog = dialogBuilder.create();
		adapter.dialog.show();
		// The vibrator is created lazily through the application object before its first use.
		if (AppUrls.vibrator == null) {
			((NengApplication) adapter.activity.getApplication())
					.initVibrator();
		}
		AppUrls.vibrator.vibrate(50);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
