/*
 * Long-press handler for a chat message. It builds a dialog with one preselected
 * delete-chat-history choice plus confirm and cancel buttons, keeps the dialog in the adapter's
 * dialog field, shows it, and vibrates for 50 ms.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgContent;

final class MessageLongClickListener3 implements View.OnLongClickListener {
	final NengMessageAdapter adapter;
	private final String label;
	private final UserMsgContent message;

	MessageLongClickListener3(NengMessageAdapter adapter2, String s, UserMsgContent userMsgContent) {
		this.adapter = adapter2;
		this.label = s;
		this.message = userMsgContent;
	}

	@Override
	public final boolean onLongClick(View content) {
		// Confirming is handled by ConfirmSendMessageListener, which gets the label and message
		// given to this listener's constructor.
		AlertDialog.Builder builder = (new AlertDialog.Builder(adapter.activity))
		.setTitle("提示")
		.setSingleChoiceItems(new String[] {"删除聊天记录"}, 0, new NoOpDialogListener(this))
		.setPositiveButton("确定", new ConfirmSendMessageListener(this, label, message))
		.setNegativeButton("取消", new CancelDialogListener2(this));
		adapter.dialog = builder.create();
		adapter.dialog.show();
		// The shared vibrator is created through the application on first use.
		if(AppUrls.vibrator==null){
			((NengApplication)adapter.activity.getApplication()).initVibrator();
		}
		AppUrls.vibrator.vibrate(50);
		return false;
	}
}
