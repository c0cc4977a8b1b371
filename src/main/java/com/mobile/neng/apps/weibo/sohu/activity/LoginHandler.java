/*
 * Handler that reacts to login results by message code. Code 100 closes the progress dialog, opens
 * SohuWeiboFollowedActivity and finishes the login screen. Code 101 closes the dialog and shows a
 * login-failed toast. Other codes are ignored.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class LoginHandler extends Handler {

	private SohuLoginActivity activity;

	LoginHandler(SohuLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// The dialog may be null or already hidden, so it is dismissed only while it is
			// showing.
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.dismiss();
			}
			Intent intent = new Intent(this.activity,
					SohuWeiboFollowedActivity.class);
			this.activity.startActivity(intent);
			// Finishing removes the login screen, so going back does not return to it.
			this.activity.finish();
			break;
		case 101:
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.dismiss();
			}
			Toast.makeText(
					this.activity.getApplicationContext(),
					this.activity.getApplicationContext().getString(
							R.string.operate_login_fail_hint), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
