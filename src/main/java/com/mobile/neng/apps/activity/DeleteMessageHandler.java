/*
 * Handles results of a message deletion for UserMessageAdapter. Code 110 removes the deleted item
 * and shows a success toast, 111 shows a failure toast, and other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserMsgContent;

final class DeleteMessageHandler extends Handler
{
	private UserMessageAdapter adapter;
	
	DeleteMessageHandler(final UserMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 110: 
			
			final UserMsgContent targetContent = (UserMsgContent) msg.obj;
			// The item is removed only when the list is non-empty and the message carries an
			// object; the success toast is shown either way.
			if ((this.adapter.getItems() != null) && (this.adapter.getItems().size() > 0) && (targetContent != null))
			{
				// Removal uses equals and drops only the first match.
				this.adapter.getItems().remove(targetContent);
				this.adapter.notifyDataSetChanged();
			}
			Toast.makeText(this.adapter.activity, "删除消息成功！", Toast.LENGTH_SHORT).show();
			break;
		case 111:
			Toast.makeText(this.adapter.activity, "删除消息失败！", Toast.LENGTH_SHORT).show();
			break;
		default: 
			break;
		}
	}
}
