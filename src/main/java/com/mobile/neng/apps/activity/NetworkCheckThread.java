/*
 * Runs the welcome screen's startup check off the UI thread and reports the outcome to
 * activity.handler as an empty message. It sends 5 when no network is available, 3 after an
 * auto-login with a non-empty AppUrls.userId, 2 when the login fails or the id is empty, and 4
 * when every try threw.
 */
package com.mobile.neng.apps.activity;

import android.net.NetworkInfo;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.util.NetworkUtil;

final class NetworkCheckThread extends Thread {
	private WelcomeActivity activity;

	NetworkCheckThread(WelcomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		NetworkInfo activeNetInfo = NetworkUtil
				.getActiveNetworkInfo2(activity.self);
		boolean networkAvailable = false;
		if (activeNetInfo != null) {
			networkAvailable = activeNetInfo.isAvailable();
		}
		if (networkAvailable) {
			// 网络可用
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				// An exception ends this try, and only the last try sends 4, for example i = 2
				// when maxRetries is 3.
				try {
					//session验证
					boolean autoLoginSuccess = LoginManager.getInstance()
							.autoLogin(activity.self);
					if (autoLoginSuccess) {
						// 自动登陆成功
						if(AppUrls.userId!=null && !"".equals(AppUrls.userId)){
							activity.handler
							.sendEmptyMessage(3);
						}else{
							activity.handler
							.sendEmptyMessage(2);
						}
						
					} else {
						// 自动登陆失败
						activity.handler
								.sendEmptyMessage(2);
					}
						// getNengInfo runs after the result is sent, and its exceptions are caught
						// here, so they never cause a retry.
						if(AppUrls.loginInfo!=null){
							try {
								AppUrls.loginInfo.getNengInfo();
							} catch (Exception infoException) {
								infoException.printStackTrace();
							}
						}
					break;
				} catch (Exception exception) {
					exception.printStackTrace();
					// 最后一次重试失败
					if (i == AppUrls.maxRetries - 1) {
						activity.handler
								.sendEmptyMessage(4);
						return;
					}
				}
			}
		} else {
			// 没有网络
			activity.handler.sendEmptyMessage(5);
		}
	}
}
