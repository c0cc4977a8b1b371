/*
 * Sends user-id, msg-id and sole-sign headers to the delete endpoint. After a 421 it logs in again
 * and resends. It then hands the boolean outcome to the UI thread.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.UserMsgInfo;

import java.util.HashMap;

/**
 * Deletes the whole conversation with one user (delMsgUrl) and reports the result on the UI
 * thread through MsgDeleteResultRunnable.
 */
final class MsgDeleteThread extends Thread {
	/**
	 * adapter, activity and message are package-visible so MsgDeleteResultRunnable can read them.
	 */
	final MessageAdapter adapter;
	final Activity activity;
	private final String userId;
	private final String msgId;
	private final String soleSign;
	final UserMsgInfo message;

	MsgDeleteThread(MessageAdapter adapter, Activity activity, String userId, String msgId,
			String soleSign, UserMsgInfo message) {
		this.adapter = adapter;
		this.activity = activity;
		this.userId = userId;
		this.msgId = msgId;
		this.soleSign = soleSign;
		this.message = message;
	}

	@Override
	public final void run() {
		// Stays false unless the result header is exactly "success". Exhausted retries, exceptions
		// and other answers all report failure.
		boolean deleted = false;
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("user-id", userId);
		headers.put("msg-id", msgId);
		headers.put("sole-sign", soleSign);
		RequestParcelable parcel = new RequestParcelable(AppUrls.delMsgUrl);
		parcel.setHeaders(headers);
		// A 421 logs in again and retries; any other answer ends the loop.
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(parcel);
			try {
				request.execute();
				ParcelMap result = request.getHeaders();
				if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
					LoginManager.getInstance().autoLogin(activity);
					continue;
				}
				deleted = "success".equals(result.get("result"));
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Posted to the UI thread because the result runnable edits the adapter and shows toasts.
		activity.runOnUiThread(new MsgDeleteResultRunnable(this, deleted));
	}
}
