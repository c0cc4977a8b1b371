/*
 * Invisible activity that AuthorizationHelper starts for result to run the Renren login flow; it
 * passes the shared static Renren the "permissions" extra and forwards the login page's result
 * back to it. The Renren is saved under "renren" so the activity can rebuild it after recreation.
 */
package com.mobile.neng.apps.weibo.renren;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public final class AuthorizationHelper$BlockActivity extends Activity {
	
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// after user click "cancel" or "login" in the login page, this method will be called
		AuthorizationHelper.currentRenren.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring here, before authorize runs below, ensures currentRenren is set after the
		// activity is recreated.
		if (savedInstanceState != null) {
			AuthorizationHelper.currentRenren = (Renren) savedInstanceState.getParcelable("renren");
			AuthorizationHelper.currentRenren.init(this);
		}
		setVisible(false);
		Intent it = this.getIntent();
		Bundle b = it.getExtras();
		String[] permissions = b.getStringArray("permissions");
		// AuthorizationHelper.authorize supplies the "permissions" extra, and the login result
		// comes back later through onActivityResult.
		AuthorizationHelper.currentRenren.authorize(this, permissions, new BlockAuthListener(this));
	}

	@Override
	protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		// it is null sometimes when onRestoreInstanceState is called
		if (AuthorizationHelper.currentRenren == null) {
			AuthorizationHelper.currentRenren = (Renren) savedInstanceState.getParcelable("renren");
			AuthorizationHelper.currentRenren.init(this);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	
	@Override
	protected final void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("renren", AuthorizationHelper.currentRenren);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}
}
