package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserMsgContent;

import java.util.List;

final class LeaveMessageSendClickListener implements View.OnClickListener {
	
	private CurrentUserLeaveMessageActivity activity;
	
	LeaveMessageSendClickListener(CurrentUserLeaveMessageActivity currentUserLeaveMessageActivity) {
		activity = currentUserLeaveMessageActivity;
	}

	@Override
	public final void onClick(View v) {
		String messageContent = activity.messageInput.getText()
				.toString();
		// Blank or whitespace-only input shows a toast and returns. Nothing is sent and the field
		// keeps its text.
		if (messageContent == null || "".equals(messageContent.trim())) {
			Toast.makeText(activity.context, "请填写留言信息！", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			if (activity.messageAdapter != null
					&& activity.messageAdapter.getItems() != null
					&& activity.messageAdapter.getItems().size() > 0) {
				List<UserMsgContent> msgContents = activity.messageAdapter.getItems();
				UserMsgContent msgContent = msgContents
						.get(msgContents.size() - 1);
				if (msgContent != null) {
					msgContent.getCreateTime();
				}
			}
			// The untrimmed text and the sole-sign (unusedText, from the last load) go to the request
			// thread. The input is cleared right after start, without waiting for the result.
			LeaveMessageRequestThread leaveMessageRequestThread = new LeaveMessageRequestThread(
					activity, messageContent, activity.toUserId, activity.unusedText);
			leaveMessageRequestThread.start();
			activity.messageInput.setText("");
		}
	}
	
}
