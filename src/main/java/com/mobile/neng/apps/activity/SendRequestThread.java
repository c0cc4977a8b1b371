/*
 * Sends a leave-message text to the server in up to three tries and reports to the activity's
 * handler. Success sends what 100 with a ServiceResponse, and failure sends 101. A reply with
 * result "error" and error-code 421 triggers autoLogin and then a retry.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;

import java.io.UnsupportedEncodingException;

final class SendRequestThread extends Thread {

	private String message;
	private LeaveMessageToNengActivity activity;

	public SendRequestThread(LeaveMessageToNengActivity context, String msg) {
		activity = context;
		message = msg;
	}

	public final void run() {
		try {
			RequestParcelable parcel = new RequestParcelable(
					AppUrls.userFMCAddUrl);
			try {
				// 封装参数
				parcel.setEncryptedBody(message.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 重复发送3次请求
			for (int i = 0; i < 3; i++) {
				// Each try builds a new EncryptedHttpRequest from the same parcel.
				EncryptedHttpRequest request = new EncryptedHttpRequest(parcel);
				try {
					request.execute();
					ParcelMap headers = request.getHeaders();
					String body = request.getContent();
					// If all three attempts get error 421, the activity receives an error
					// message.
					if ("error".equals(headers.get("result"))
							&& "421".equals(headers.get("error-code"))) {
						// autoLogin runs on every 421 reply, including the third, before 101 is
						// sent.
						LoginManager.getInstance().autoLogin(activity);
						if (i == 2) {
							Message msg = activity.handler.obtainMessage();
							msg.what = 101;
							activity.handler.sendMessage(msg);
						}
						continue;
					}

					// 封装响应对象
					ServiceResponse response = new ServiceResponse(headers,
							body);
					// 推送一个消息给Activity，表示服务返回了正确信息
					Message msg = activity.handler.obtainMessage();
					msg.what = 100;
					msg.obj = response;
					activity.handler.sendMessage(msg);
					// Stops after the first reply that is not a 421 error, so at most one 100
					// message is sent.
					break;
				} catch (Exception e) {
					e.printStackTrace();
					// 向Activity推送一个错误消息
					if (i == 2) {
						Message msg = activity.handler.obtainMessage();
						msg.what = 101;
						activity.handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e1) {
			// 向Activity推送一个错误消息
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
