/*
 * Fetches the current user's detail info off the UI thread and reports it to the activity's
 * uiHandler. run sends one request, carrying the user id as the user-id header, up to
 * AppUrls.maxRetries times, each attempt with a fresh EncryptedHttpRequest; any reply other than
 * the 421 error goes out wrapped in a ServiceResponse.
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
 * 请求当前用户详细信息的线程 (screen 0 of CurrentUserInfoActivity): 109 carries the reply, 110 a failure.
 */
final class UserRequestThread extends Thread {

	private CurrentUserInfoActivity activity;
	private String userId;

	UserRequestThread(final CurrentUserInfoActivity activity, final String userId) {
		super();
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final void run() {

		final HashMap<String, String> headers = new HashMap<String, String>();

		final RequestParcelable requestParcelable = new RequestParcelable(AppUrls.socialUserDetailInfoUrl);

		headers.put("user-id", userId);

		requestParcelable.setHeaders(headers);

		try {
			// When maxRetries is zero or less the loop never runs and no message is sent.
			int i = 0;
			// There is no running check here, so the loop ends only on a non-421 reply or after
			// maxRetries. A 421 error runs autoLogin first. An exception on the last attempt
			// sends 110.
			while (i < AppUrls.maxRetries) {
				// This sits outside the inner try, so an exception here goes to the outer catch,
				// which sends 110 at once with no retry.
				final EncryptedHttpRequest request = new EncryptedHttpRequest(requestParcelable);
				try {

					request.execute();

					ParcelMap _headers = request.getHeaders();
					String content = request.getContent();

					// 会话失效时自动重新登录后重试
					if ("error".equals(_headers.get("result")) && "421".equals(_headers.get("error-code"))) {
						LoginManager.getInstance().autoLogin(activity.context);
						// With maxRetries 3, a 421 at i 0 or 1 just loops again; at i 2 it sends
						// 110 and the loop ends.
						if (i + 1 >= AppUrls.maxRetries) {
							final Message failMsg = activity.uiHandler.obtainMessage();
							failMsg.what = 110;
							activity.uiHandler.sendMessage(failMsg);
						}
					} else {
						final Message msg = activity.uiHandler.obtainMessage();
						msg.obj = new ServiceResponse(_headers, content);
						msg.what = 109;
						activity.uiHandler.sendMessage(msg);
						break;
					}

				} catch (final Exception e) {
					e.printStackTrace();
					if (i + 1 < AppUrls.maxRetries) {
						continue;
					}
					final Message msg = activity.uiHandler.obtainMessage();
					msg.what = 110;
					activity.uiHandler.sendMessage(msg);
				} finally {
					// In finally so every path, continue included, advances the count.
					i++;
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			final Message msg = activity.uiHandler.obtainMessage();
			msg.what = 110;
			activity.uiHandler.sendMessage(msg);
		}
	}
}
