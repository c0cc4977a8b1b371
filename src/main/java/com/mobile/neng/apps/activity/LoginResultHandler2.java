/*
 * Handles the Sina Weibo login outcome sent to this handler. Code 100 opens the followed-users
 * screen and finishes the login activity so Back does not return to it; code 101 shows a failure
 * toast and leaves the form open for another try; other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.activity.SinaWeiboFollowedActivity;

/*
 * class LoginResultHandler2
 */
final class LoginResultHandler2 extends Handler
{
	/*
	 * property definition.
	 */
	private SinaWeiboLoginActivity activity;

	/*
	 * default constructor.
	 */
	LoginResultHandler2(SinaWeiboLoginActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// The progress dialog may never have been created or may already be closed, so it is
			// dismissed only when present and showing.
			if (this.activity.progressDialog != null
					&& this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			/* 跳转到用户关注列表页面 */
			Intent intent = new Intent(this.activity, SinaWeiboFollowedActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
			break;
		case 101:
			if (this.activity.progressDialog != null
					&& this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			Toast.makeText(
					this.activity.getApplicationContext(),
					this.activity.getApplicationContext()
							.getString(R.string.weibo_login_failed),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
