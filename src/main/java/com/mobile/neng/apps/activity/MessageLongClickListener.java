/*
 * Long-press handler for a message row. It shows a single-choice dialog with one delete option,
 * whose confirm button goes to UserMessageReplyListener with this row's message, and then vibrates
 * for 50 ms.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgInfo;

final class MessageLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;
	private final UserMsgInfo info;
	
	MessageLongClickListener(MessageAdapter adapter, UserMsgInfo info) {
		this.adapter = adapter;
		
		this.info = info;
	}
	
	public final  boolean onLongClick(View arg0) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity)
		.setTitle("提示")
		.setSingleChoiceItems(new String[] {"删除聊天记录"},
				0, new DialogNoOpListener(MessageLongClickListener.this))
				.setPositiveButton("确定", new UserMessageReplyListener(MessageLongClickListener.this, info))
				.setNegativeButton("取消", new DialogCancelListener(MessageLongClickListener.this));
		
		// Stored on the adapter, replacing any earlier dialog.
		adapter.dialog = builder.create();
		adapter.dialog.show();
		
		// The shared vibrator is created lazily through the application before its first use.
		if (AppUrls.vibrator == null) {
			NengApplication application = (NengApplication)adapter.activity.getApplication();
			application.initVibrator();
		}
		 
		AppUrls.vibrator.vibrate(50);
		// Returning false leaves the long press unhandled, so releasing can still fire the row's
		// click listener.
		return false;
	}

}
