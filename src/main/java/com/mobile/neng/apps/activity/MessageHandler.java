/*
 * UI-thread handler for message deletion results. Code 108 removes the UserMsgInfo in obj from the
 * adapter's items, refreshes the list and toasts success. Code 109 toasts failure, and other codes
 * are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserMsgInfo;

final class MessageHandler extends Handler {
	private MessageAdapter adapter;
	
	MessageHandler(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void handleMessage(final Message msg) {
		UserMsgInfo userMsg = null;
		switch (msg.what) {
		case 108:
			
			userMsg = (UserMsgInfo) msg.obj;
			// List.remove matches by equals. With an empty list nothing is removed and no toast
			// appears.
			if (adapter.getItems() != null && adapter.getItems().size() > 0) {
				adapter.getItems().remove(userMsg);
				adapter.notifyDataSetChanged();
				Toast.makeText(adapter.activity, "删除消息成功！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 109:
			Toast.makeText(adapter.activity, "删除消息失败！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
	}
}
