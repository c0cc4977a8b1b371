/*
 * Deletes one message on the server off the main thread and reports the outcome to the adapter's
 * handler as code 110, with the message attached, or code 111. The request sends the user and
 * content ids as headers and is tried up to AppUrls.maxRetries times.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.UserMsgContent;

import java.util.HashMap;

final class DeleteMessageThread extends Thread {
	private UserMessageAdapter adapter;
	private Context context;
	private String contentId;
	private UserMsgContent message;
	private String userId;

	public DeleteMessageThread(UserMessageAdapter adapter, Context context,
			String userId, String contentId, UserMsgContent message) {
		this.adapter = adapter;
		this.contentId = contentId;
		this.userId = userId;
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			HashMap<String, String> headMap = new HashMap<String, String>();
			headMap.put("user-id", userId);
			headMap.put("content-id", contentId);
			RequestParcelable parcel = new RequestParcelable(
					AppUrls.delMsgContentUrl);
			parcel.setHeaders(headMap);
			// Each pass builds a fresh request from the same parcel, and exceptions or
			// unrecognized results fall through to the next pass. For example, with maxRetries 3,
			// a 421, then a timeout, then "success" ends with code 110 on the third pass, while
			// three 421s end with 111.
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				EncryptedHttpRequest request = new EncryptedHttpRequest(parcel);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					// 421: log in again and retry
					if ("error".equals(result.get("result"))
							&& "421".equals(result.get("error-code"))) {
						// The re-login uses up an attempt, so a 421 on the last pass leads to the
						// failure message below.
						LoginManager.getInstance().autoLogin(context);
						continue;
					}
					String resultCode = result.get("result");
					if ("error".equals(resultCode)) {
						Message msg = adapter.handler.obtainMessage();
						msg.what = 111;
						adapter.handler.sendMessage(msg);
						return;
					}
					if ("success".equals(resultCode)) {
						Message msg = adapter.handler.obtainMessage();
						msg.what = 110;
						msg.obj = message;
						adapter.handler.sendMessage(msg);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
			}
			Message failMsg = adapter.handler.obtainMessage();
			failMsg.what = 111;
			adapter.handler.sendMessage(failMsg);
		} catch (Exception e) {
			Message msg = adapter.handler.obtainMessage();
			msg.what = 111;
			adapter.handler.sendMessage(msg);
		}
	}
}
