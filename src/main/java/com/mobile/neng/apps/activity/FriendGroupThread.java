/*
 * Background request that sends friendId and groupId as headers to
 * AppUrls.socialCircleReplaceGroupUrl. The outcome reaches owner.handler as message 100 carrying a
 * ServiceResponse, or as 101 on failure. A session error (result "error" with error-code 421)
 * triggers an auto-login before the next attempt, and any other exception simply retries.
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

final class FriendGroupThread extends Thread {
	private String groupId;
	private String friendId;
	private UserInfoView owner;

	public FriendGroupThread(UserInfoView owner, String id, String curGroup) {
		this.owner = owner;
		this.friendId = id;
		this.groupId = curGroup;
	}

	@Override
	public final void run() {
		HashMap<String, String> headers1 = new HashMap<String, String>();
		// One request object is built and reused for every attempt, and each attempt wraps it in a
		// new EncryptedHttpRequest.
		RequestParcelable request53 = new RequestParcelable(AppUrls.socialCircleReplaceGroupUrl);
		headers1.put("user-friend-id", friendId);
		headers1.put("user-group-id", groupId);
		request53.setHeaders(headers1);

		try {
			// Makes at most AppUrls.maxRetries attempts. If every attempt gets the 421 session
			// error, the handler receives 101.
			for (int c = 0; c < AppUrls.maxRetries; c++) {
				EncryptedHttpRequest httpclient = new EncryptedHttpRequest(request53);
				try {
					httpclient.execute();
					ParcelMap headers2 = httpclient.getHeaders();
					String content2 = httpclient.getContent();
					String result = headers2.get("result");
					// Session expired: log in again and retry
					if ("error".equals(result)
							&& "421".equals(headers2.get("error-code"))) {
						// The auto-login runs even on the last attempt, before 101 is sent.
						LoginManager.getInstance().autoLogin(owner.context);
						if (c == AppUrls.maxRetries - 1) {
							Message respMsg = owner.handler.obtainMessage();
							respMsg.what = 101;
							owner.handler.sendMessage(respMsg);
						}
						continue;
					}
					// Any other response, including errors with other codes, is forwarded as 100
					// for the handler to inspect, and the loop stops.
					Message respMsg = owner.handler.obtainMessage();
					respMsg.obj = new ServiceResponse(headers2, content2);
					respMsg.what = 100;
					owner.handler.sendMessage(respMsg);
					break;
				} catch (Exception ex) {
					ex.printStackTrace();
					// With maxRetries 3, exceptions on attempts 0 and 1 retry, and an exception on
					// attempt 2 sends 101. If maxRetries is 0 or less, the loop never runs and no
					// message is sent.
					if (c < AppUrls.maxRetries - 1) {
						continue;
					}
					Message respMsg = owner.handler.obtainMessage();
					respMsg.what = 101;
					owner.handler.sendMessage(respMsg);
					continue;
				}
			}
		} catch (Exception e) {
			// Catches anything thrown outside the per-attempt handling, such as from the inner
			// catch block itself, and reports 101.
			e.printStackTrace();
			Message respMsg = owner.handler.obtainMessage();
			respMsg.what = 101;
			owner.handler.sendMessage(respMsg);
		}
	}
}
