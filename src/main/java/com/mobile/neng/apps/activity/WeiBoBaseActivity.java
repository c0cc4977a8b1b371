/*
 * Base activity whose back key opens UserLoginActivity and finishes the current one, then still
 * passes the event on to default handling.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class WeiBoBaseActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, UserLoginActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
