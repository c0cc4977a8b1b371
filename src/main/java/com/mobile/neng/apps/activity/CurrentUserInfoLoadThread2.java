/*
 * Fetches one user's details from AppUrls.socialUserDetailSynopsisUrl and reports to the
 * activity's handler: 112 with a ServiceResponse of headers and body, or 113 on failure. The id
 * travels in a user-id header. Each of up to AppUrls.maxRetries attempts builds a new
 * EncryptedHttpRequest from the same RequestParcelable.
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
 * 当前用户加载
 */
final class CurrentUserInfoLoadThread2 extends Thread {
	
	private CurrentUserInfoActivity2 activity;
	private String userId;
	
	public CurrentUserInfoLoadThread2(CurrentUserInfoActivity2 activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public final void run() {
		HashMap<String, String> headers = new HashMap<String, String>();
		RequestParcelable parcelable = new RequestParcelable(AppUrls.socialUserDetailSynopsisUrl);
		headers.put("user-id", userId);
		parcelable.setHeaders(headers);
		try {
			// With maxRetries at zero or below nothing is requested and the handler gets no
			// message.
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				EncryptedHttpRequest request = new EncryptedHttpRequest(parcelable);
				try {
					request.execute();
					ParcelMap respHeaders = request.getHeaders();
					String content = request.getContent();
					// On result "error" with error-code "421", it logs in again and retries. If
					// the last attempt gets this, a 113 is sent.
					if (("error".equals(respHeaders.get("result"))) && ("421".equals(respHeaders.get("error-code")))) {
						// With maxRetries 3, attempts 0 and 1 that get a 421 log in again and try
						// again; attempt 2 logs in as well and then sends 113.
						LoginManager.getInstance().autoLogin(activity.context);
						if (i == AppUrls.maxRetries - 1) {
							Message errorMsg = activity.handler.obtainMessage();
							errorMsg.what = 113;
							activity.handler.sendMessage(errorMsg);
						}
					} else {
						// Every response except the 421 error, even another error result, goes to
						// the handler as 112, and the return stops further attempts.
						Message message = activity.handler.obtainMessage();
						ServiceResponse response = new ServiceResponse(respHeaders, content);
						message.obj = response;
						message.what = 112;
						activity.handler.sendMessage(message);
						return;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					// A failed attempt is retried; 113 is sent only when the last attempt fails.
					if (i + 1 < AppUrls.maxRetries) {
						continue;
					}
					Message message = activity.handler.obtainMessage();
					message.what = 113;
					activity.handler.sendMessage(message);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			Message errorMsg = activity.handler.obtainMessage();
			errorMsg.what = 113;
			activity.handler.sendMessage(errorMsg);
		}
	}
}
