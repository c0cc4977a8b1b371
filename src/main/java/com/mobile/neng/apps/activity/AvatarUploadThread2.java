/*
 * Uploads a new user avatar on a worker thread in three steps. An encrypted request first fetches
 * a sec-code, then the file bytes are posted with session-id and sec-code headers to the upload
 * endpoint, and finally the returned path is sent as user-icon to userUpdateIconUrl. The outcome
 * goes to activity.photoHandler as 101 with the new icon address in obj, or as 102 for any
 * failure, and each failure branch returns right after sending. The constructor changes activity
 * views, so it belongs on the UI thread before start.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.PlainHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.net.UnEncryptionRequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

import java.io.File;
import java.util.HashMap;

/**
 * 用户头像上传线程
 */
final class AvatarUploadThread2 extends Thread {
	private CurrentUserInfoActivity activity;
	private String filePath;

	public AvatarUploadThread2(final CurrentUserInfoActivity activity, final String filePath) {
		this.activity = activity;
		this.activity.userIconView.setVisibility(View.GONE);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.filePath = filePath;
	}

	@Override
	public final void run() {
		try {
			// 加密头请求
			RequestParcelable requestParcelable = new RequestParcelable(AppUrls.userSecCodeUrl);
			// Stays null unless a response reports success, which the check after the loop relies
			// on.
			String secCode = null;
			// There are up to maxRetries attempts. A 421 session error triggers auto-login and
			// another try, and other non-success results also retry. If no attempt succeeds,
			// the upload stops and reports 102.
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(requestParcelable);
				try {
					httpRequest.execute();
				} catch (Exception e) {
					e.printStackTrace();
					// 子线程向handler传递消息
					Message msg = activity.photoHandler.obtainMessage();
					msg.what = 102;
					activity.photoHandler.sendMessage(msg);
					return;
				}
				// 获取响应头
				ParcelMap headers = httpRequest.getHeaders();
				// 如果session失效
				if ("error".equals(headers.get("result")) && "421".equals(headers.get("error-code"))) {
					// After auto-login the loop moves on to the next attempt, building a new
					// request from the same parcelable.
					LoginManager.getInstance().autoLogin(activity);
				} else if ("success".equals(headers.get("result"))) {
					// 获取secCode
					secCode = httpRequest.getContent();
					// 如果secCode无效
					if (TextUtils.isEmpty(secCode)) {
						// 子线程向handler传递消息
						Message msg = activity.photoHandler.obtainMessage();
						msg.what = 102;
						activity.photoHandler.sendMessage(msg);
						return;
					}
					break;
				}
			}
			// Reached when every attempt ends without success, for example maxRetries 3 with three
			// 421 responses.
			if (secCode == null) {
				Message msg = activity.photoHandler.obtainMessage();
				msg.what = 102;
				activity.photoHandler.sendMessage(msg);
				return;
			}
			// 构造头信息
			HashMap<String, String> settings = new HashMap<String, String>();
			settings.put("session-id", AppUrls.sessionId);
			settings.put("sec-code", secCode);
			// 头设置完毕
			// 构建未加密请求
			UnEncryptionRequestParcelable requestParcelable2 = new UnEncryptionRequestParcelable(System.getProperty("neng.upload.example", "https://upload.example") + "/FileUpload");
			requestParcelable2.setHeaders(settings);

			// The whole file is read into memory and sent as the request body.
			byte[] imageBytes = CurrentUserInfoActivity.readFileBytes(new File(this.filePath));
			requestParcelable2.setEncryptedBody(imageBytes);
			// 执行请求并获取响应头
			PlainHttpRequest httpRequest2 = new PlainHttpRequest(requestParcelable2);
			String iconPath = null;
			try {
				httpRequest2.execute();
				ParcelMap headers2 = httpRequest2.getHeaders();
				// 如果操作不成功
				if (!"success".equals(headers2.get("result"))) {
					// 子线程向handler传递消息
					Message msg = activity.photoHandler.obtainMessage();
					msg.what = 102;
					activity.photoHandler.sendMessage(msg);
					return;
				}
				// The server's "path" header is the address that the final request stores as the
				// user icon.
				iconPath = headers2.get("path");
				// 如果picpath无效
				if (TextUtils.isEmpty(iconPath)) {
					// 子线程向handler传递消息
					Message msg = activity.photoHandler.obtainMessage();
					msg.what = 102;
					activity.photoHandler.sendMessage(msg);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 子线程向handler传递消息
				Message msg = activity.photoHandler.obtainMessage();
				msg.what = 102;
				activity.photoHandler.sendMessage(msg);
				return;
			}
			HashMap<String, String> settings4 = new HashMap<String, String>();
			settings4.put("user-icon", iconPath);
			// 头设置完毕
			// 构建加密请求
			RequestParcelable requestParcelable4 = new RequestParcelable(AppUrls.userUpdateIconUrl);
			requestParcelable4.setHeaders(settings4);
			// 执行请求并获取响应头
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				EncryptedHttpRequest httpRequest4 = new EncryptedHttpRequest(requestParcelable4);
				try {
					httpRequest4.execute();
				} catch (Exception e) {
					e.printStackTrace();
					// 子线程向handler传递消息
					Message msg = activity.photoHandler.obtainMessage();
					msg.what = 102;
					activity.photoHandler.sendMessage(msg);
					return;
				}
				// 获取响应头
				ParcelMap headers4 = httpRequest4.getHeaders();
				// 如果session失效
				if ("error".equals(headers4.get("result")) && "421".equals(headers4.get("error-code"))) {
					LoginManager.getInstance().autoLogin(activity);
				} else if ("success".equals(headers4.get("result"))) {
					// 获取user-icon
					String userIcon = headers4.get("user-icon");
					// 如果user-icon有效
					if (!TextUtils.isEmpty(userIcon)) {
						// 101: 上传成功，携带新头像地址
						Message msg = activity.photoHandler.obtainMessage();
						msg.what = 101;
						msg.obj = userIcon;
						activity.photoHandler.sendMessage(msg);
					} else {
						Message msg = activity.photoHandler.obtainMessage();
						msg.what = 102;
						activity.photoHandler.sendMessage(msg);
					}
					return;
				}
			}
			// Every attempt ended without a success response.
			Message msg = activity.photoHandler.obtainMessage();
			msg.what = 102;
			activity.photoHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// 子线程向handler传递消息
			Message msg = activity.photoHandler.obtainMessage();
			msg.what = 102;
			activity.photoHandler.sendMessage(msg);
		}
	}
}
