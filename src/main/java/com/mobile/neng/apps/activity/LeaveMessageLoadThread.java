/*
 * Loads a page of leave-message content for a user off the UI thread. It reports to the activity's
 * handler with what 100 and a parsed MsgPageVO on success, and with what 101 on any failure. The
 * constructor stores a weak reference to theactivity on the activity and sets its loadingMore
 * flag. run() sends 101 at once if that reference has been cleared.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.ListParser;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.MsgPageVO;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

final class LeaveMessageLoadThread extends Thread {
	private CurrentUserLeaveMessageActivity activity;
	private String userId;
	private Date date;
	public LeaveMessageLoadThread(CurrentUserLeaveMessageActivity activity,CurrentUserLeaveMessageActivity theactivity,
			String userId, Date date) {
		this.activity = activity;
		this.activity.activityRef = new WeakReference<>(theactivity);
		this.userId = userId;
		this.date = date;
		this.activity. loadingMore = true;//开始线程代表正在加载中
	}
	@Override
	public final void run() {
		if (activity.activityRef.get() != null) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("user-id", userId);
				// When date is null, the "date-str" header is left out.
				if (date != null) {
					String dateString = formatter.format(date);
					params.put("date-str", dateString);
				}
				RequestParcelable request = new RequestParcelable(AppUrls.userMsgContentUrl);
				request.setHeaders(params);
				// Only an error reply with code 421 leads to another try, after an auto-login. Any
				// other reply, including other error codes, is parsed and sent as what 100. An
				// exception sends 101 and does not retry. If every try gets 421, or if maxRetries
				// is 0 or less, the loop ends and 101 is sent.
				for (int i = 0; i < AppUrls.maxRetries; i++) {
					EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(request);
					try {
						httpRequest.execute();
						ParcelMap headers = httpRequest.getHeaders();
		        		String jsonContent = httpRequest.getContent();
		        		if("error".equals(headers.get("result"))
		        				&&"421".equals(headers.get("error-code"))){
		        			LoginManager.getInstance().autoLogin(activity);
		        		}else{
		        			// The "sole-sign" reply header is stored on the activity before the
		        			// content is parsed.
		        			activity.unusedText = headers.get("sole-sign");
		        			MsgPageVO msgPageInfo = ListParser.parseMsgPage(jsonContent);
				        	Message message = activity.handler.obtainMessage();
							message.what = 100;
							message.obj = msgPageInfo;
							activity.handler.sendMessage(message);
			        		return;
		        		}
					} catch (Exception e) {
						e.printStackTrace();
						Message message = activity.handler.obtainMessage();
						message.what = 101;
						activity.handler.sendMessage(message);
						return;
					}
				}
				Message message = activity.handler.obtainMessage();
				message.what = 101;
				activity.handler.sendMessage(message);
					
			} catch (Exception e) {
				Message message = activity.handler.obtainMessage();
				message.what = 101;
				activity.handler.sendMessage(message);
			}
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 101;
			activity.handler.sendMessage(message);
		}
	}
}
