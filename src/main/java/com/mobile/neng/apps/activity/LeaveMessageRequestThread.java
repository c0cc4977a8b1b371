/*
 * Posts a leave-message body to the server on a background thread and reports the outcome to the
 * activity's handler. The request goes to AppUrls.userMsgAddUrl with user-id and sole-sign headers
 * and the UTF-8 body passed to setEncryptedBody; on success the response headers and content are
 * wrapped in a ServiceResponse and sent as message 102, and any failure sends message 103 with no
 * payload.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

final class LeaveMessageRequestThread extends Thread {
	private CurrentUserLeaveMessageActivity activity;
	private String body;
	private String userId;
	private String soleSign;

	public LeaveMessageRequestThread(
			final CurrentUserLeaveMessageActivity activity,
			final String body, String userId, String soleSign) {
		super();
		this.activity = activity;
		this.body = body;
		this.userId = userId;
		this.soleSign = soleSign;
	}

	@Override
	public final void run() {
		try {
			HashMap<String, String> headers = new HashMap<String, String>();
			RequestParcelable params = new RequestParcelable(
					AppUrls.userMsgAddUrl);
			headers.put("user-id", userId);
			headers.put("sole-sign", soleSign);
			params.setHeaders(headers);
			try {
				params.setEncryptedBody(body.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			EncryptedHttpRequest request = new EncryptedHttpRequest(params);
			try {
				request.execute();
				ParcelMap headersResult = request.getHeaders();
				String content = request.getContent();
				ServiceResponse serviceResponse = new ServiceResponse(headersResult,
						content);
				Message msg = activity.handler.obtainMessage();
				msg.what = 102;
				msg.obj = serviceResponse;
				activity.handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				// 后台网络异常
				Message msg = activity.handler.obtainMessage();
				msg.what = 103;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// The outer catch covers failures before the request runs, such as a null body, so the
			// activity still gets 103.
			Message msg = activity.handler.obtainMessage();
			msg.what = 103;
			activity.handler.sendMessage(msg);
		}
	}
}
