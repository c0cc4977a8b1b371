/*
 * Signs a user in through Renren on a background thread, then registers that login with the app's
 * server and reports back through UserLoginActivity's handler. Creating the thread shows a
 * progress dialog. run fetches the Renren user and saves it with Renren.login, then builds an
 * encrypted login request with device headers and posts it with retries. Failures send 99; a
 * server reply is put in activity.response and then 98 is sent.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginRequestVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.api.RenrenClient;
import com.mobile.neng.apps.weibo.renren.api.RenrenLoginRequest;
import com.mobile.neng.apps.weibo.renren.api.RenrenLoginResult;
import com.mobile.neng.apps.weibo.renren.api.RenrenUser;

import java.util.HashMap;

/**
 * 在线程里通过人人网登录并向服务器端提交登录信息.
 */
final class RenrenLoginThread extends Thread {

	private UserLoginActivity activity;

	public RenrenLoginThread(final UserLoginActivity activity) {
		super();

		this.activity = activity;

		// The dialog is shown when the thread is created, before any background work starts; the
		// last two arguments make it indeterminate and cancelable.
		activity.progressDialog = ProgressDialog.show(activity, "", "正在登录，请稍候...", true, true);
	}

	@Override
	public final void run() {
		try {
			final RenrenLoginRequest request = new RenrenLoginRequest();

			final RenrenClient client = new RenrenClient(activity);
			final RenrenLoginResult result = client.login(request);

			if (result == null || result.getUsers() == null || result.getUsers().size() < 0) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 99;
				activity.handler.sendMessage(msg);
				return;
			}

			// Only the first user in the result is used.
			final RenrenUser user = result.getUsers().get(0);
			if (user == null) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 99;
				activity.handler.sendMessage(msg);
				return;
			}

			// Reset to 0 so this request's re-login header is 0; the header is built once, so the
			// later changes to 1 after a reply or an exception do not alter it.
			AppUrls.seatIndex = 0;

			// 设置终端信息
			HashMap<String, String> deviceInfo = DeviceUtil.getDeviceInfo(activity);
			// The digest header is the upper-cased MD5 of a fixed string, or an empty string when
			// md5 returns null.
			String m = Md5Util.md5("NengApps");
			m = (m == null ? "" : m.toUpperCase());
			deviceInfo.put("m-digest", m);
			deviceInfo.put("re-login", AppUrls.seatIndex + "");

			deviceInfo.put("content-level", activity.prefs.getString("content-level", (String) null));

			final RequestParcelable requestParcelable = new RequestParcelable(AppUrls.userLoginUrl);

			requestParcelable.setHeaders(deviceInfo);

			// 设置发送的消息体
			final LoginRequestVO loginRequest = new LoginRequestVO();
			loginRequest.setIconPath(user.getIconUrl());
			loginRequest.setSignCode(user.getUserId() + "");
			loginRequest.setNickName(user.getNickName());
			// SSO code 6 in the body matches the loginType 6 set on the activity below for this
			// Renren path.
			loginRequest.setSsoCode(6);

			// The Renren user is saved locally before the server is contacted; if saving fails, 99
			// is sent and no request goes out.
			boolean result2 = Renren.login(activity.getApplicationContext(), user.getUserId() + "", user.getNickName(), user
					.getIconUrl());
			if (!result2) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 99;
				activity.handler.sendMessage(msg);
				return;
			}
			
			activity.loginType = 6; // 登录类型
			final String encodingChatset = "UTF-8";
			// The body is the Gson JSON of loginRequest, encoded as UTF-8 bytes.
			requestParcelable.setEncryptedBody(new Gson().toJson(loginRequest).getBytes(encodingChatset));

			int i = 0;
			// Retries until maxRetries is reached or running turns false. A 421 error runs
			// autoLogin and tries again. Any other reply ends the thread. An exception is printed
			// and the loop continues; a loop that ends without a reply sends 99 once.
			while (i < AppUrls.maxRetries && activity.exitOnBack) {

				final EncryptedHttpRequest request2 = new EncryptedHttpRequest(requestParcelable);
				try {

					request2.execute();

					ParcelMap headers = request2.getHeaders();
					String content = request2.getContent();

					// 会话失效时自动重新登录后重试
					if ("error".equals(headers.get("result")) && "421".equals(headers.get("error-code"))) {
						// The next pass builds a fresh EncryptedHttpRequest from the same
						// requestParcelable, and this attempt still counts toward maxRetries.
						LoginManager.getInstance().autoLogin(activity);
					} else {
						AppUrls.seatIndex = 1;
						final Message msg = activity.handler.obtainMessage();
						// The reply is stored on the activity before the message is sent, so the
						// handler can read it when 98 arrives.
						activity.response = new ServiceResponse(headers, content);
						msg.what = 98;
						activity.handler.sendMessage(msg);
						return;
					}

				} catch (final Exception e) {
					AppUrls.seatIndex = 1;
					e.printStackTrace();
				} finally {
					i++;
				}
			}
			final Message msg = activity.handler.obtainMessage();
			msg.what = 99;
			activity.handler.sendMessage(msg);
		} catch (final Throwable e) {
			e.printStackTrace();
			final Message msg = activity.handler.obtainMessage();
			msg.what = 99;
			activity.handler.sendMessage(msg);
			return;
		}
	}

}
