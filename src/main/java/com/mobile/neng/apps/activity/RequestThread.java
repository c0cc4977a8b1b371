/*
 * Checks a user's login status off the UI thread and posts a toast task to the activity's handler.
 * "success" posts FavoriteSuccessToastTask and "unlogin" posts nothing. Any other status,
 * including null, posts AlreadyFavoriteToastTask.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppsInfoFetcher;

/**
 * 验证是否登录
 *
 */
final class RequestThread extends Thread {
	/**用户ID*/
	private String userId;
	final OtherUserInfoActivity activity;  //当前活动窗口

	/**
	 * 构造函数
	 * @param 用户ID
	 */
	public RequestThread(OtherUserInfoActivity otheruserinfoactivity, String userId) {
		this.activity = otheruserinfoactivity;
		this.userId = userId;
	}

	/**
	 * 执行验证工作
	 */
	@Override
	public final void run() {
		if(userId != null && !"".equals(userId.trim())) {
			final String status = AppsInfoFetcher.getLoginStatus(activity.context, userId);
			if("success".equals(status)) {
				activity.handler.post(new FavoriteSuccessToastTask(this));
			} else if(!"unlogin".equals(status)) {
				activity.handler.post(new AlreadyFavoriteToastTask(this));
			}
		}
	}
}
