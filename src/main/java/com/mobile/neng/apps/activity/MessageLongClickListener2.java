/*
 * On a long press on a chat message, shows a dialog with the single item "删除聊天记录" preselected. Its
 * confirm button runs SendMessageClickListener for this message. The dialog is kept in
 * adapter.dialog, and the device vibrates for 50 ms.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgContent;

final class MessageLongClickListener2 implements OnLongClickListener {
	final  UserMessageAdapter adapter;
	private final String userId;
	private final UserMsgContent msgContent;
	private final String sessionId;

	MessageLongClickListener2(UserMessageAdapter adapter,String userId,String sessionId,UserMsgContent msgContent) {
		this.adapter = adapter;
		this.userId = userId;
		this.sessionId = sessionId;
		this.msgContent = msgContent;
	}
		public boolean onLongClick(View v) {
				Builder builder = new AlertDialog.Builder(adapter.activity).setTitle("提示")
						.setSingleChoiceItems(new String[] { "删除聊天记录" }, 0,
								new NoopClickListener2(this))
						.setPositiveButton("确定",
								new SendMessageClickListener(this,userId,sessionId,msgContent))
						.setNegativeButton("取消",
								new CancelClickListener(this));
				adapter.dialog = builder.create();
				adapter.dialog.show();
				// The shared vibrator is created through the application the first time it is
				// needed.
				if (AppUrls.vibrator == null) {
					((NengApplication) adapter.activity.getApplication()).initVibrator();
				}
				AppUrls.vibrator.vibrate(50L);
			// Returning false reports the long click as not consumed.
			return false;
		}
}
