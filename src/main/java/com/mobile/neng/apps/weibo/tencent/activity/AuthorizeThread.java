/*
 * Background thread that starts the OAuth flow. It asks the shared client for a request token with
 * a callback scheme, builds the authorize page address from that token and sends it to the
 * activity handler as message 100. A refused token or any exception sends message 101 with no
 * payload.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.net.Uri;
import android.os.Message;

import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

final class AuthorizeThread extends Thread {
	private TencentOauthActivity activity;

	AuthorizeThread(TencentOauthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TencentWeiboClient2 api = TencentWeiboClient2.getInstance();
		try {
			// If no request token is obtained, failure is reported as 101.
			if (api.requestRequestToken(activity,
					"qweibo4android://oauthActivity")) {
				Uri uri = Uri
						.parse(TencentWeiboClient2.BASE_URL + "/cgi-bin/authorize?oauth_token="
								+ api.getRequestToken());

				if (uri != null) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 100;
					msg.obj = uri;
					activity.handler.sendMessage(msg);
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 101;
					activity.handler.sendMessage(msg);
				}
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 101;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// The exception is logged and then the same 101 message is sent, so an exception ends
			// up as the same signal as a refused token.
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
