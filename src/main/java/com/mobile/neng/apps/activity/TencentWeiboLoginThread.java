/*
 * Authorizes the weibo client with its consumer key and secret and the given user id, then follows
 * a fixed account. It then reads the owner's profile and saves the nick, the name and the head
 * URL. The outcome reaches the activity's handler as what 100 on success or 101 on failure.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.os.Message;

import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

/**
 * 腾讯微博登录线程。
 * 
 */
public final class TencentWeiboLoginThread extends Thread {
    private TencentWeiboMainActivity mainActivity;
	private Activity authContext; 
	private String userId;   
	
	public TencentWeiboLoginThread(final TencentWeiboMainActivity mainActivity,
	                              final Activity authContext, 
	                              final String userId) {
	    super();
        this.mainActivity = mainActivity;
		this.authContext = authContext;
		this.userId = userId;
	}
	
	@Override
	public final void run() {
		try {
			/* 完成授权，存储相关的信息内容 */
			final boolean authResult =
				mainActivity.tencentWeibo
					.authorize(authContext,
											  mainActivity.tencentWeibo.getConsumerKey(),
											  mainActivity.tencentWeibo.getConsumerSecret(),
											  userId);

			// When authorize returns false, no message is sent at all.
			if (authResult) {
				/* 加入听众 */
				try {
					// A failed follow is only printed and does not stop the login.
					mainActivity.tencentWeibo.follow(authContext, "sample_account");
				} catch (final Exception e) {
					e.printStackTrace();
				}

				/* 获取当前用户的账号信息 */
				final FriendInfo ownerInfo =
					mainActivity.tencentWeibo.getOwnerInfo(authContext);
				// A missing owner profile counts as failure: 101 is sent and the save is skipped.
				if (ownerInfo == null) {
					final Message msg = mainActivity.handler.obtainMessage();
					msg.what = 101;
					mainActivity.handler.sendMessage(msg);
					return;
				}

				final String ownerNick = ownerInfo.getNick();
				final String ownerName = ownerInfo.getName();
				// ownerLonoId holds the head URL, which is saved as the third owner field.
				final String ownerLonoId = ownerInfo.getHeadUrl();

				final boolean loadResult =
					mainActivity.tencentWeibo.saveOwnerInfo(authContext,
										   ownerNick,
										   ownerName,
										   ownerLonoId);

				if (!loadResult) {
					final Message msg = mainActivity.handler.obtainMessage();
					msg.what = 101;
					mainActivity.handler.sendMessage(msg);
				} else {
					final Message msg = mainActivity.handler.obtainMessage();
					msg.what = 100;
					mainActivity.handler.sendMessage(msg);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			// Any exception from the steps above, including one from authorize, is reported as
			// 101.
			final Message msg = mainActivity.handler.obtainMessage();
			  msg.what = 101;
			  mainActivity.handler.sendMessage(msg);
		}
	}
}
