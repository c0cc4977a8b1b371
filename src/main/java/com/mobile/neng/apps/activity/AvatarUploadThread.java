/*
 * Uploads a local image file as the user's avatar on a background thread and reports to the
 * registration activity's handler with 100 on success or 101 on failure. It first fetches a
 * security code over an encrypted request, retrying after auto-login on a 421 error. It then posts
 * the file bytes in a plain request that carries the session id and that code. The constructor
 * changes the activity's views, so it has to be created on the UI thread, and it marks the
 * activity as uploading.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.PlainHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.net.UnEncryptionRequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import android.os.Message;
import android.view.View;

import java.io.File;
import java.util.HashMap;

final class AvatarUploadThread extends Thread {
	private UserRegistActivity activity;
	private String filePath;

	public AvatarUploadThread(UserRegistActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;

		this.activity.avatarView.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);

		this.activity.uploading = true;
	}

	public final void run() {
		try {
			String code = null;
			RequestParcelable parcelable = new RequestParcelable(
					AppUrls.userSecCodeUrl);

			// Each attempt builds a new request. A non-success result or an exception moves on to
			// the next attempt, and only a success reaches the break. With maxRetries 0 the loop
			// is skipped and 101 is sent.
			for (int i = 0; i < AppUrls.maxRetries; ++i) {
				code = null;
				EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(
						parcelable);
				try {
					httpRequest.execute();
					ParcelMap responseMap = httpRequest.getHeaders();

					if ("error".equals(responseMap.get("result"))
							&& "421".equals(responseMap.get("error-code"))) {
						LoginManager.getInstance().autoLogin(this.activity);
						continue;
					}
					if ("success".equals(responseMap.get("result"))) {
						code = httpRequest.getContent();
					} else {
						continue;
					}
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}

				break;
			}

			// This also catches a success whose body came back null.
			if (code == null) {
				Message msg1 = this.activity.handler.obtainMessage();
				msg1.what = 101;
				this.activity.handler.sendMessage(msg1);
				return;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("session-id", AppUrls.sessionId);
			map.put("sec-code", code);

			UnEncryptionRequestParcelable parcelable2 = new UnEncryptionRequestParcelable(
					System.getProperty("neng.upload.example", "http://upload.example") + "/FileUpload");
			parcelable2.setHeaders(map);
			parcelable2.setEncryptedBody(UserRegistActivity.readFileBytes(new File(this.filePath)));
			PlainHttpRequest httpRequest2 = new PlainHttpRequest(
					parcelable2);
			try {
				httpRequest2.execute();
				ParcelMap resMap = httpRequest2.getHeaders();
				if ("success".equals(resMap.get("result"))) {
					String path = resMap.get("path");
					// A success without a non-blank path still counts as a failure and falls
					// through to 101.
					if ((path != null) && (!"".equals(path.trim()))) {
						this.activity.avatarPath = path;
						Message msg = this.activity.handler.obtainMessage();
						msg.what = 100;
						this.activity.handler.sendMessage(msg);
						return;
					}
				}
				Message msg1 = this.activity.handler.obtainMessage();
				msg1.what = 101;
				this.activity.handler.sendMessage(msg1);
			} catch (Exception e) {
				e.printStackTrace();
				Message msg1 = this.activity.handler.obtainMessage();
				msg1.what = 101;
				this.activity.handler.sendMessage(msg1);
			}

		} catch (Exception e) {
			// Reached by exceptions outside the inner try blocks, such as one thrown while reading
			// the file bytes.
			e.printStackTrace();
			Message msg1 = this.activity.handler.obtainMessage();
			msg1.what = 101;
			this.activity.handler.sendMessage(msg1);
		}
	}
}
