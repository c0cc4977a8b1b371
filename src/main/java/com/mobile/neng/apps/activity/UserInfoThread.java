/*
 * Requests another user's synopsis, sending the user id as a header, and hands the outcome to the
 * activity's handler. Any response other than a 421 error, including other errors, is wrapped with
 * its headers and body in a ServiceResponse, and the handler judges the result. Each attempt
 * builds a fresh request on the same parcel.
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
 * Fetches a user's synopsis. Posts 202 with a ServiceResponse, or 203 on an exception or when every attempt gets 421.
 */
final class UserInfoThread extends Thread {
	private OtherUserInfoActivity activity;
	private String userId;

	public UserInfoThread(OtherUserInfoActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	public final void run() {
		HashMap<String, String> args = new HashMap<String, String>();
		RequestParcelable parcelable = new RequestParcelable(
				AppUrls.socialUserDetailSynopsisUrl);
		args.put("user-id", this.userId);
		parcelable.setHeaders(args);
		// With maxRetries 0 the loop is skipped and the handler gets no message.
		try {
			// A 421 (after autoLogin) and an exception both lead to another attempt. If the last
			// attempt throws or gets 421, it sends 203.
			for (int i = 0; i < AppUrls.maxRetries; ++i) {
				EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(
						parcelable);
				try {
					httpRequest.execute();
					ParcelMap responseMap = httpRequest.getHeaders();
					String responseCode = httpRequest.getContent();
					if ("error".equals(responseMap.get("result"))
							&& "421".equals(responseMap.get("error-code"))) {
						LoginManager.getInstance().autoLogin(
								this.activity.context);
						// Only the last attempt reports 203 here, and earlier 421s loop again.
						// Example with maxRetries 3: a 421 on attempts 0, 1 and 2 sends a single
						// 203.
						if (i == AppUrls.maxRetries - 1) {
							Message msg = this.activity.handler.obtainMessage();
							msg.what = 203;
							this.activity.handler.sendMessage(msg);
						}
					} else {
						Message msg = this.activity.handler.obtainMessage();
						msg.obj = new ServiceResponse(responseMap,
								responseCode);
						msg.what = 202;
						this.activity.handler.sendMessage(msg);
						// Returning ends the run after the first usable response, so at most one
						// 202 is sent.
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (i + 1 < AppUrls.maxRetries) {
						continue;
					}
					Message msg = this.activity.handler.obtainMessage();
					msg.what = 203;
					this.activity.handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 203;
			this.activity.handler.sendMessage(msg);
		}
	}
}
