/*
 * Background fetch for StatusDetailActivity that sets credentials on its weibo client before
 * asking for the counts of the given status id. A WeiboException is printed and no message is
 * sent, so the handler hears nothing on failure.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

/**
 * 微博的新线程对象: loads the repost and comment counts of the retweeted status into
 * retweetCounts and posts 104.
 */
final class StatusDetailThread extends Thread {

	private StatusDetailActivity activity;
	private String statusId;

	/**
	 * 
	 * @param activity 详细活动窗口
	 * @param statusId 微博ID
	 */
	public StatusDetailThread(StatusDetailActivity activity, String statusId) {
		this.activity = activity;
		this.statusId = statusId;

	}

	@Override
	public final void run() {
		//设置HTTP认证信息
		if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			// Fallback to stored preferences: token and tokensecret must both be non-null and not
			// blank after trimming. If either fails, no token is set and the request runs without
			// one.
			String token = activity.preferenceHelper.getString("token", (String) null);
			if (token != null && !"".equals(token.trim())) {
				String tokenSecret = activity.preferenceHelper.getString("tokensecret", (String) null);
				if (tokenSecret != null && !"".equals(tokenSecret.trim())) {
					activity.weibo.setToken(activity.preferenceHelper.getString("token", (String) null), activity.preferenceHelper.getString("tokensecret", (String) null));
				}
			}
		}
		try {
			activity.retweetCounts = activity.weibo.getCounts(statusId);
			Message message = activity.handler.obtainMessage();
			message.what = 104;
			activity.handler.sendMessage(message);
		} catch (WeiboException e) {
			e.printStackTrace();
		}
	}

}
