/*
 * Handles the welcome screen's startup codes. 1 starts a NetworkCheckThread. 2 sets the nickname
 * to the session_key string and userId to "" and then opens home. 3 opens home directly, 4 does
 * nothing and 5 shows the exit confirmation dialog.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;

final class WelcomeHandler extends Handler {
	private WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			new NetworkCheckThread(this.activity).start();
		} else if (msg.what == 2) {
			// 自动登陆失败，重置会话信息后进入首页
			AppUrls.nickname=this.activity.self.getString(R.string.session_key);
			AppUrls.userId="";
			MainActivity.launchHome(this.activity.self);
		} else if (msg.what == 3) {
			MainActivity.launchHome(this.activity.self);
		} else if (msg.what == 4) {
			// 网络请求失败时不做处理
		} else if (msg.what == 5) {
			DialogFactory.createExitConfirmDialog(this.activity.self).show();
		}
	}

}
