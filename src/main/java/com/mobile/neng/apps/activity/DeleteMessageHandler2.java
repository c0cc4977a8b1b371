/*
 * Shows the result of a message delete on this handler's thread: code 110 removes the deleted
 * message from the adapter's items and refreshes the list, code 111 only reports failure, and
 * other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserMsgContent;

final class DeleteMessageHandler2 extends Handler {
	private NengMessageAdapter adapter;

	DeleteMessageHandler2(NengMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 110:
			UserMsgContent parcel = (UserMsgContent) msg.obj;
			// Removal matches by equals, and the success toast still shows when the list is empty
			// or the message is null.
			if (adapter.getItems() != null && adapter.getItems().size() > 0
					&& parcel != null) {
				adapter.getItems().remove(parcel);
				adapter.notifyDataSetChanged();
			}
			Toast.makeText(adapter.activity, "删除消息成功！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 111:
			Toast.makeText(adapter.activity, "删除消息失败！", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
