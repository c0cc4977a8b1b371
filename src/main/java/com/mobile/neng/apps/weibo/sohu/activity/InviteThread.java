/*
 * Background thread that sends an invite to a user name through the Sohu API and posts a success
 * or failure toast to the activity's uiHandler. Before the call it gives the API a token. It uses
 * the one SohuAuth holds when both parts are set, and otherwise the access token saved for the
 * activity's context.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sohu.SohuApi;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAccessToken;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAuth;

final class InviteThread extends Thread {

	final SohuWeiboFollowedActivity activity;
	private String userName;

	public InviteThread(SohuWeiboFollowedActivity activity1, String userName2) {
		super();
		activity = activity1;
		userName = userName2;
	}

	@Override
	public final void run() {
		SohuAuth.getInstance();
		SohuApi weiboApi = SohuAuth.getApi();
		// Both the token and the secret must be non-null; otherwise the stored access token is
		// tried.
		if (SohuAuth.getInstance().getToken() != null
		        && SohuAuth.getInstance().getTokenSecret() != null) {
			weiboApi.setToken(
			        SohuAuth.getInstance().getToken(),
			        SohuAuth.getInstance().getTokenSecret());
		} else {
			// 判断是否已经保存了Access Token，如果已经存在则使用它
			SohuAccessToken token2 = SohuApi.loadAccessToken(activity.context);
			// If the stored token is missing or incomplete, no token is set here and the invite is
			// still sent.
			if (null != token2 && null != token2.getToken()
			        && null != token2.getTokenSecret()) {
				weiboApi.setToken(token2.getToken(),
				        token2.getTokenSecret());
			}
		}
		try {
			// A non-null result counts as success; a null result posts InviteFailedToast.
			if (null != weiboApi.sendInvite(userName)) {
				activity.uiHandler.post(new InviteSuccessToast(this));
			} else {

				activity.uiHandler.post(new InviteFailedToast(this));
			}
		} catch (WeiboException e1) {

			// The stack trace is printed and a separate failure toast is posted, so the user still
			// sees the outcome.
			e1.printStackTrace();
			activity.uiHandler.post(new InviteFailedToastAlt(this));
		}
	}

}
