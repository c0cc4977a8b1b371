/*
 * Runs off the main thread to fetch the trend list for a TrendsListActivity, storing the result in
 * the activity's trends field and reporting through its handler. Credentials come from the shared
 * SinaHttpHelper pair when both parts are set, otherwise from the access token saved for the
 * activity. Message 1 means at least one trend arrived; message 2 covers an empty or null list and
 * a WeiboException alike.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

public final class TrendsLoadThread extends Thread {
	/**
	 * activity的引用对象
	 */
	private TrendsListActivity activity;

	/**
	 * 
	 * @param activity 话题列表显示界面
	 */
	public TrendsLoadThread(TrendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		//设置HTTP认证信息
		if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			// The stored token is applied only when both parts are non-null; otherwise getTrends
			// runs with whatever token weibo already holds.
			AccessToken accessToken = Weibo.loadAccessToken(activity);
			if (accessToken != null) {
				if (accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
					activity.weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
				}
			}
		}
		try {
			// 获得话题列表 
			activity.trends = activity.weibo.getTrends(0);
			if (activity.trends != null && activity.trends.size() > 0) {
				Message message = activity.handler.obtainMessage();
				message.what = 1;
				activity.handler.sendMessage(message);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				activity.handler.sendMessage(message);
			}
		} catch (WeiboException excep) {
			excep.printStackTrace();
			Message message = activity.handler.obtainMessage();
			message.what = 2;
			activity.handler.sendMessage(message);
		}
	}

}
