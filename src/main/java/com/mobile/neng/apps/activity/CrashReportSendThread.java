/*
 * Runs the feedback request off the UI thread and returns the outcome through the activity's
 * message field and handler.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Sends the crash report text (device info plus the user's words) as feedback, with the email in
 * the headers, up to AppUrls.maxRetries attempts. The server's result is stored in
 * activity.message and message 100 goes to the activity's handler.
 */
final class CrashReportSendThread extends Thread {
	private CrashReportActivity activity;
	private String email;
	private String report;

	CrashReportSendThread(CrashReportActivity activity, String email, String report) {
		this.activity = activity;
		this.email = email;
		this.report = report;
	}

	@Override
	public final void run() {
		// The request description is built once, and each attempt wraps it in a new
		// EncryptedHttpRequest.
		RequestParcelable requestParcelable = new RequestParcelable(AppUrls.feedBackUrl);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("email", this.email);
		requestParcelable.setHeaders(headers);
		try {
			// If UTF-8 were unsupported, the body setter would be skipped and the attempts would
			// still run.
			requestParcelable.setEncryptedBody(this.report.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// With maxRetries 3, a 421 error or an exception on attempts 1 and 2 followed by success
		// on attempt 3 reports the server's result. A value of zero or less sends nothing and
		// reports error.
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest request = new EncryptedHttpRequest(requestParcelable);
			try {
				request.execute();
				ParcelMap result = request.getHeaders();
				// Error code 421 triggers an automatic login and moves to the next attempt, which
				// uses up one retry.
				if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
					LoginManager.getInstance().autoLogin(this.activity);
					continue;
				}
				// Any other reply ends the loop, even an error result, and a missing result
				// becomes null.
				this.activity.message = result.get("result");
				Message msg = this.activity.handler.obtainMessage();
				msg.what = 100;
				this.activity.handler.sendMessage(msg);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached only when every attempt ended in 421 or an exception.
		this.activity.message = "error";
		Message msg = this.activity.handler.obtainMessage();
		msg.what = 100;
		this.activity.handler.sendMessage(msg);
	}
}
