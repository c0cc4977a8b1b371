package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

/**
 * 通过微博ID获取微博的线程: reloads the shown status for the refresh button and posts 105 with
 * refreshedStatus set, or 106.
 */
final class ContactHost extends Thread {
	private String id;
	private StatusDetailActivity activity; //微博详细页面

	ContactHost(StatusDetailActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	/**
	 * 获取微博详细
	 */
	@Override
	public final void run() {
		// Uses the helper's cached token first, then the stored one. With neither, the request
		// runs without setting a token.
		if (SinaHttpHelper.getInstance().getToken() != null
				&& SinaHttpHelper.getInstance().getTokenSecret() != null) {
			activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(),SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			AccessToken accessToken = Weibo.loadAccessToken(activity);
			String token;
			String tokenSecret;
			if (accessToken != null) {
				token = accessToken.getToken();
				tokenSecret = accessToken.getTokenSecret();
				if (token != null && tokenSecret != null) {
					activity.weibo.setToken(token, tokenSecret);
				}
			}
		}

		try {
			// A non-numeric id throws here and is reported as 106, like any failed request.
			// refreshedStatus is stored before 105 is sent so the handler can read it.
			activity.refreshedStatus = activity.weibo.getStatus(Long.valueOf(id).longValue());
			
			Message msg = activity.handler.obtainMessage();
			msg.what = 105;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 106;
			activity.handler.sendMessage(msg);
		}
	}
}
