/*
 * Sends the user's edited registration info to the server as an encrypted JSON body and reports
 * the outcome to the activity's handler. The constructor runs on the caller's thread and shows a
 * non-cancelable progress dialog; run then makes the request. Message 103 means a reply was stored
 * in activity.response, and 104 means failure.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class UpdateUserInfoThread extends Thread {

	private UpdateUserInfoActivity activity;

	private UserRegistInfo registInfo;

	public UpdateUserInfoThread(UpdateUserInfoActivity activity, UserRegistInfo registInfo) {
		super();
		this.activity = activity;
		this.registInfo = registInfo;
		// 构建进度条
		activity.loadingDialog= new ProgressDialog(activity);
		activity.loadingDialog.setMessage("数据更新中...");
		activity.loadingDialog.setCancelable(false);
		activity.loadingDialog.show();
	}

	@Override
	public final void run() {
		try {
			Gson gson = new Gson();
			RequestParcelable request = new RequestParcelable(AppUrls.userInfoUpdateUrl);
			// If UTF-8 encoding fails here, control jumps to the outer catch, which sends 104
			// without making any request.
			request.setEncryptedBody(gson.toJson(registInfo).getBytes("UTF-8"));
			// Makes up to AppUrls.maxRetries attempts. A 421 error-code calls autoLogin and tries
			// again. Any other reply sends 103 and returns. An exception goes on to the next
			// attempt, and only the last attempt sends 104. If no attempt succeeds, 104 is sent
			// once.
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				// A fresh request object is made for each attempt, and every attempt sends the
				// same prepared body.
				EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
				try {
					httpReq.execute();
					ParcelMap headers = httpReq.getHeaders();
					String content = httpReq.getContent();
					if ("error".equals(headers.get("result"))
							&& "421".equals(headers.get("error-code"))) {
						// After re-login the loop goes on to the next attempt. If this was the
						// last one, the loop ends and the 104 below is sent.
						LoginManager.getInstance().autoLogin(activity);
						continue;
					}
					// Stored before the message is sent, so whatever handles 103 can read it.
					activity.response = new ServiceResponse(headers, content);
					Message msg = activity.handler.obtainMessage();
					msg.what = 103;
					activity.handler.sendMessage(msg);
					return;
				} catch (Exception e1) {
					e1.printStackTrace();
					if (i + 1 < AppUrls.maxRetries) {
						continue;
					}
					Message msg = activity.handler.obtainMessage();
					msg.what = 104;
					activity.handler.sendMessage(msg);
					return;
				}
			}
			Message failMsg = activity.handler.obtainMessage();
			failMsg.what = 104;
			activity.handler.sendMessage(failMsg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 104;
			activity.handler.sendMessage(msg);
		}
	}
}
