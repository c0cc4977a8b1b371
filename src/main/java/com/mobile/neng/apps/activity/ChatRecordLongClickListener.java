/*
 * Handles a long press on a chat record. It opens a dialog offering deletion, stores that dialog
 * on the adapter and gives a 50 ms vibration.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgContent;

final class ChatRecordLongClickListener implements View.OnLongClickListener
{
	
	final UserMessageAdapter adapter;
	private final String fromUserId;
	private final String recordNum;
	private final UserMsgContent content;

	
	ChatRecordLongClickListener(final UserMessageAdapter adapter, final String fromUserId, final String recordNum, final UserMsgContent content) {
		this.adapter = adapter;
		this.fromUserId = fromUserId;
		this.recordNum = recordNum;
		this.content = content;
	}

	
	@Override
	public final boolean onLongClick(View v) {

		// The single choice starts checked at index 0; the positive button receives the sender id,
		// record number and content, so the confirm listener can act on this record.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity).setTitle("提示").setSingleChoiceItems(new String[] { "删除聊天记录" }, 0, new NoOpDialogClickListener(this)).setPositiveButton("确定", new ConfirmSendClickListener(this, this.fromUserId, this.recordNum, this.content)).setNegativeButton("取消", new CancelDialogClickListener(this));
		
		// The adapter keeps only one dialog reference, and each long press replaces it.
		this.adapter.dialog = builder.create();
		this.adapter.dialog.show();
		// The shared vibrator is created lazily through the application before first use.
		if (AppUrls.vibrator == null) {
			((NengApplication) adapter.activity.getApplication()).initVibrator();
		}
		AppUrls.vibrator.vibrate(50L);
		// Returning false leaves the long press unconsumed, so a click listener on the same view
		// can still fire on release.
		return false;
	}
}
