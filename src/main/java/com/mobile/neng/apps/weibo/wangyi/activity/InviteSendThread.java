package com.mobile.neng.apps.weibo.wangyi.activity;

import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiAccount;

/**
 * Posts the invite status with the shared client and toasts the outcome on the UI thread.
 */
final class InviteSendThread extends Thread {

	final WangyiWeiboFollowedActivity activity;
	private final String message;

	InviteSendThread(WangyiWeiboFollowedActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		boolean sent = false;
		try {
			// A list shown from the cache loaded nothing, so the client may not have its token yet.
			if (this.activity.friendsManager.getAccessToken() == null) {
				WangyiAccount account = WangyiAccountHelper.loadAccessToken(this.activity);
				if (account != null) {
					this.activity.friendsManager.setAccessToken(account.getAccessToken(), account.getAccessSecret());
				}
			}
			sent = this.activity.friendsManager.sendInvite(this.message) != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.activity.handler.post(new InviteResultRunnable(this, sent));
	}
}
