/*
 * Uploads a new avatar image on a worker thread and reports to MainActivity's delayHandler: code
 * 101 with the new icon address on success, 102 on failure. It first fetches a sec-code from
 * AppUrls.userSecCodeUrl, then posts the file bytes with that code and the session id to an upload
 * endpoint, then passes the returned path to AppUrls.userUpdateIconUrl. Each step starts only
 * after the previous one succeeded.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;
import android.text.TextUtils;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.PlainHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.net.UnEncryptionRequestParcelable;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.util.ParcelMap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/*
 * class UploadAvatarThread.
 */
final class UploadAvatarThread extends Thread
{

	/*
	 * property definition.
	 */
	private MainActivity activity;
	private String filePath;

	/*
	 * default constructor.
	 */
	public UploadAvatarThread(MainActivity activity, String filePath) {
		super();
		this.activity = activity;
		this.filePath = filePath;
	}

	/*
	 * override method, process on other thread.
	 */
	@Override
	public void run() {
		try {
			/* 获取上传所需的sec-code */
			String secCode = null;
			EncryptedHttpRequest request = null;
			RequestParcelable parcelable = new RequestParcelable(
					AppUrls.userSecCodeUrl);
			// The sec-code request is tried up to AppUrls.maxRetries times. A 421 error runs
			// autoLogin and tries again, and any other non-success result also tries again, while
			// an exception or an empty content body ends the thread at once with 102.
			for (int index = 0; index < AppUrls.maxRetries; index++) {
				request = new EncryptedHttpRequest(parcelable);
				try {
					/* 执行请求 */
					request.execute();
					/* 判断返回值 */
					ParcelMap resultsMap = request.getHeaders();
					if ("error".equals(resultsMap.get("result"))
							&& "421".equals(resultsMap.get("error-code"))) {
						/* 加载失败, 如果登录超时, 自动从新登录 */
						LoginManager.getInstance().autoLogin(this.activity);
						continue;
					}
					if (!"success".equals(resultsMap.get("result"))) {
						continue;
					}
					/* 获取sec-code */
					secCode = request.getContent();
					if (TextUtils.isEmpty(secCode)) {
						/* 发送刷新图像完成的通知 */
						Message handlerMsg = this.activity.delayHandler
								.obtainMessage();
						handlerMsg.what = 102;
						this.activity.delayHandler.sendMessage(handlerMsg);
						return;
					}
					// A non-empty sec-code leaves the loop with secCode set, which the check below
					// relies on.
					break;
				} catch (Exception ex) {
					ex.printStackTrace();
					/* 发送结果 */
					Message handlerMsg = this.activity.delayHandler
							.obtainMessage();
					handlerMsg.what = 102;
					this.activity.delayHandler.sendMessage(handlerMsg);
					return;
				} finally {
					request = null;
				}
			}
			// secCode is still null only when every attempt was retried away, for example three
			// 421 replies with maxRetries 3, or when maxRetries is 0 or less.
			if (secCode == null) {
				Message handlerMsg = this.activity.delayHandler
						.obtainMessage();
				handlerMsg.what = 102;
				this.activity.delayHandler.sendMessage(handlerMsg);
				return;
			}
			/* 上传图像文件 */
			HashMap<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("session-id", AppUrls.sessionId);
			parameterMap.put("sec-code", secCode);
			// The upload address comes from the neng.upload.appstore.example system property,
			// falling back to a default host, with /FileUpload appended; this step uses
			// PlainHttpRequest, unlike the other two steps.
			UnEncryptionRequestParcelable parcelable2 = new UnEncryptionRequestParcelable(
					System.getProperty("neng.upload.appstore.example", "http://upload.appstore.example") + "/FileUpload");
			parcelable2.setHeaders(parameterMap);
			// The whole file is read into memory as the request body; if reading throws, the outer
			// catch sends 102.
			byte[] bytes = MainActivity.readFileBytes(new File(this.filePath));
			parcelable2.setEncryptedBody(bytes);
			PlainHttpRequest request2 = new PlainHttpRequest(parcelable2);
			String resultPath = null;
			// The upload is tried only once: a non-success result, an empty path or an exception
			// each send 102.
			try {
				/* 执行请求 */
				request2.execute();
				/* 判断返回值 */
				ParcelMap resultsMap = request2.getHeaders();
				if (!"success".equals(resultsMap.get("result"))) {
					/* 发送刷新图像完成的通知 */
					Message handlerMsg = this.activity.delayHandler
							.obtainMessage();
					handlerMsg.what = 102;
					this.activity.delayHandler.sendMessage(handlerMsg);
					return;
				}
				/* 获取上传后的文件路径 */
				resultPath = resultsMap.get("path");
				if (TextUtils.isEmpty(resultPath)) {
					/* 发送刷新图像完成的通知 */
					Message handlerMsg = this.activity.delayHandler
							.obtainMessage();
					handlerMsg.what = 102;
					this.activity.delayHandler.sendMessage(handlerMsg);
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				/* 发送结果 */
				Message handlerMsg = this.activity.delayHandler
						.obtainMessage();
				handlerMsg.what = 102;
				this.activity.delayHandler.sendMessage(handlerMsg);
				return;
			}
			/* 如果转存成功, 则调用更新接口地址 */
			/* 设置头信息, 构造请求对象 */
			HashMap<String, String> parameterMap2 = new HashMap<String, String>();
			// The path returned by the upload is what the update request stores as the user's
			// icon.
			parameterMap2.put("user-icon", resultPath);
			RequestParcelable parcelable3 = new RequestParcelable(
					AppUrls.userUpdateIconUrl);
			parcelable3.setHeaders(parameterMap2);
			EncryptedHttpRequest request3 = null;
			/* 更新用户图像 */
			for (int index = 0; index < AppUrls.maxRetries; index++) {
				request3 = new EncryptedHttpRequest(parcelable3);
				try {
					/* 执行请求 */
					request3.execute();
					/* 判断返回值 */
					ParcelMap resultsMap = request3.getHeaders();
					if ("error".equals(resultsMap.get("result"))
							&& "421".equals(resultsMap.get("error-code"))) {
						/* 加载失败, 如果登录超时, 自动从新登录 */
						LoginManager.getInstance().autoLogin(this.activity);
						continue;
					}
					if ("success".equals(resultsMap.get("result"))) {
						/* 获取用户图像地址 */
						String result = resultsMap.get("user-icon");
						if (TextUtils.isEmpty(result)) {
							/* 发送刷新图像完成的通知 */
							Message handlerMsg = this.activity.delayHandler
									.obtainMessage();
							handlerMsg.what = 102;
							this.activity.delayHandler.sendMessage(handlerMsg);
							return;
						}
						/* 发送刷新图像完成的通知 */
						Message handlerMsg = this.activity.delayHandler
								.obtainMessage();
						handlerMsg.what = 101;
						handlerMsg.obj = result;
						this.activity.delayHandler.sendMessage(handlerMsg);
						return;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					/* 发送结果 */
					Message handlerMsg = this.activity.delayHandler
							.obtainMessage();
					handlerMsg.what = 102;
					this.activity.delayHandler.sendMessage(handlerMsg);
					return;
				} finally {
					request3 = null;
				}
			}
			/* 发送结果 */
			Message failMsg = this.activity.delayHandler.obtainMessage();
			failMsg.what = 102;
			this.activity.delayHandler.sendMessage(failMsg);
		} catch (Exception ex) {
			// Catches failures outside the inner try blocks, such as building headers or reading
			// the file, so these also end in 102.
			ex.printStackTrace();
			Message handlerMsg = this.activity.delayHandler.obtainMessage();
			handlerMsg.what = 102;
			this.activity.delayHandler.sendMessage(handlerMsg);
		}
	}

}
