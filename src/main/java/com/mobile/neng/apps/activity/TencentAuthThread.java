/*
 * Fetches a Tencent Weibo OAuth request token on a worker thread and reports the result to
 * activity.handler. Success sends the authorize Uri built from BASE_URL and the token.
 */
package com.mobile.neng.apps.activity;

import android.net.Uri;
import android.os.Message;

import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

final class TencentAuthThread extends Thread {

	private NengTencentOauthActivity activity;
	
	TencentAuthThread(NengTencentOauthActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		TencentWeiboClient2 tencent = TencentWeiboClient2.getInstance();
		try{
			// Message 100 carries the authorize Uri in obj, and 101 signals failure, including any
			// exception and a request token that is not obtained.
			boolean result = tencent.requestRequestToken(activity, "qweibo4android://oauthActivity");
			if(result){
				// The token goes in as the oauth_token query parameter of BASE_URL's authorize
				// path.
				Uri uri = Uri.parse(TencentWeiboClient2.BASE_URL + "/cgi-bin/authorize?oauth_token=" + tencent.getRequestToken());
				if(uri != null){
					// 100: 授权地址获取成功
					Message msg = activity.handler.obtainMessage();
					msg.what = 100;
					msg.obj = uri;
					activity.handler.sendMessage(msg);
				}else {
					// 101: 获取失败
					Message msg = activity.handler.obtainMessage();
					msg.what = 101;
					activity.handler.sendMessage(msg);
				}
			}else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 101;
				activity.handler.sendMessage(msg);
			}
		}catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
