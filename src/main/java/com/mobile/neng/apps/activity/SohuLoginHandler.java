/*
 * Handler for the Sohu Weibo login result. Code 100 closes the progress dialog, opens the
 * followed-users screen and finishes the login screen; code 101 closes the dialog and toasts a
 * login failure, leaving the user on the login screen. Other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sohu.activity.SohuWeiboFollowedActivity;

/**
 * 搜狐微博登录Handler
 */
final class SohuLoginHandler extends Handler {
	
	private SohuWeiboLoginActivity activity;
	
	SohuLoginHandler(SohuWeiboLoginActivity activity){
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				// The dialog is dismissed only if it exists and is showing.
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Intent intent = new Intent(activity, SohuWeiboFollowedActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 101:
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
				break;
		}
	}
	
}
