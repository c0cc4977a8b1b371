/*
 * Handles LeaveMessageToNengActivity's results on the UI thread: what 100 carries the
 * ServiceResponse for a sent message and 102 a MsgPageVO of history, while 102 and 103 both clear
 * the activity's loading flag.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;

import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.MsgPageVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserMsgContent;

import java.util.ArrayList;
import java.util.List;

final class NengMessageHandler extends Handler {
	private LeaveMessageToNengActivity activity;
	
	NengMessageHandler(LeaveMessageToNengActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 100:
				ServiceResponse sendResp = (ServiceResponse) message.obj;
				// A null response does nothing; one whose "result" header is not "success" only
				// toasts and keeps the typed text.
				if (sendResp != null) {
					ParcelMap sendHeaders = sendResp.getRespHeaders();
					if ((sendHeaders != null) && "success".equals(sendHeaders.get("result"))) {
						activity.loadHistory();
						activity.inputText.setText("");
					} else {
						Toast toast = Toast.makeText(activity, "发送失败！", Toast.LENGTH_SHORT);
						toast.show();
					}
				}
				break;
			case 102:
				// History is applied only while the activity is still referenced and historyLoaded
				// is false.
				if ((activity.selfRef.get() != null) && (!activity.historyLoaded)) {
					MsgPageVO history = (MsgPageVO) message.obj;
					if ((history != null) && (history.getContentResults() != null) && (history.getContentResults().size() > 0)) {
						LeaveMessageToNengActivity.appendMessages(activity.selfRef.get(), history.getContentResults());
					}
					List<UserMsgContent> data = ((NengMessageAdapter) activity.messageList.getAdapter()).getItems();
					// Both branches hide the loadHistory view; an empty list also gets one welcome
					// message and scrolls to its last row.
					if ((data != null) && (data.size() > 0)) {
						activity.selfRef.get().rootLayout.findViewById(R.id.loadHistory).setVisibility(View.GONE);
					} else {
						activity.selfRef.get().rootLayout.findViewById(R.id.loadHistory).setVisibility(View.GONE);
						ArrayList<UserMsgContent> msgList = new ArrayList<UserMsgContent>();
						UserMsgContent msg = new UserMsgContent();
						msg.setContent("欢迎您使用能助手，如果您在使用能助手中有任何问题、想法和建议，记得及时告诉我们哦！");
						msgList.add(msg);
						// A null item list is replaced by the new one; an existing list is
						// appended to in place.
						if (data == null) {
							((NengMessageAdapter) activity.messageList.getAdapter()).setItems(msgList);
						} else {
							data.addAll(msgList);
						}
						((NengMessageAdapter) activity.messageList.getAdapter()).notifyDataSetChanged();
						activity.messageList.setSelection(activity.messageList.getCount() - 1);
					}
				}
				activity.loading = false;
				break;
			case 103:
				activity.loading = false;
				break;
			default:
				break;
		}
	}
}
