/*
 * Fetches a user's details from the user info URL on a background thread, sending the id in a
 * user-id header, and reports to the adapter's handler. On success it sends 112 with a
 * ServiceResponse of the reply headers and body; on failure it sends 113. It makes up to
 * AppUrls.maxRetries attempts, and a 421 session error triggers autoLogin before the next attempt.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;

import java.util.HashMap;

/**
 * 用户详细信息取得服务
 *
 */
final class UserRequestThread2 extends Thread {

	private AppGridAdapter sender;
	private String userId;

	public UserRequestThread2(AppGridAdapter s, String id) {
		this.sender = s;
		this.userId = id;
	}

	public final void run() {

		HashMap<String, String> headers = new HashMap<String, String>();
		RequestParcelable request = new RequestParcelable(AppUrls.userInfoUrl);
		headers.put("user-id", this.userId);
		request.setHeaders(headers);
		try {
			EncryptedHttpRequest requester;
			ParcelMap headersMap;
			Message msg;
			// With maxRetries of 3, attempts 0 and 1 that throw or get 421 are retried, and a
			// failure on attempt 2 sends 113. With maxRetries of 0 or less the loop never runs and
			// no message is sent.
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				// Each attempt builds a new requester around the same request and headers.
				requester = new EncryptedHttpRequest(request);
				try {
					requester.execute();
					headersMap = requester.getHeaders();
					String serverResponse = requester.getContent();

					// 会话失效时自动重新登录后重试
					if ("error".equals(headersMap.get("result")) && "421".equals(headersMap.get("error-code"))) {
						LoginManager.getInstance().autoLogin(this.sender.context);
						// continue skips the reply; when the last attempt gets 421, 113 is sent.
						if (i + 1 >= AppUrls.maxRetries) {
							msg = this.sender.handler.obtainMessage();
							msg.what = 113;
							this.sender.handler.sendMessage(msg);
						}
						continue;
					}

					msg = this.sender.handler.obtainMessage();
					msg.obj = new ServiceResponse(headersMap, serverResponse);
					msg.what = 112;

					this.sender.handler.sendMessage(msg);
					break;
				} catch (Exception e) {
					e.printStackTrace();
					// A failed attempt is retried; 113 is sent only when the last attempt fails.
					if (i + 1 < AppUrls.maxRetries) {
						continue;
					}
					msg = this.sender.handler.obtainMessage();
					msg.what = 113;
					this.sender.handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = this.sender.handler.obtainMessage();
			msg.what = 113;
			this.sender.handler.sendMessage(msg);
		}
	}
}
