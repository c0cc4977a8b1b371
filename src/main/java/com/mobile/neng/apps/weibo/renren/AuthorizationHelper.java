package com.mobile.neng.apps.weibo.renren;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;

/**
 * This helper class is responsible for blocking the user for logging in (if needed) and authorizing a 3rd part app. 
 */
public final class AuthorizationHelper {
	/**
	 * Shared with BlockActivity, which reads it in its callbacks; it must be set before that
	 * activity starts.
	 */
	static Renren currentRenren;
	/**
	* @param renren A renren instance
	* @param activity A non-null activity
	* @param permissions A non-null permission array
	* @param listener A listener for the authorization callback, may be null
	*/	
	public static synchronized void authorize(Renren renren, Activity activity, String[] permissions, RenrenAuthListener listener) {
		// With a live session the listener gets the current credentials at once and no screen is
		// shown.
		if(renren.isLoggedIn()) {
			if(listener != null) {
				Bundle b = new Bundle();
				b.putString("session_key", renren.getSessionKey());
				b.putString("access_token", renren.getAccessToken());
				b.putLong("user_id", renren.getUserId());
				listener.onComplete(b);
			}
		} else {
			//the user is not logged in, redirect the user to login page for further logging in and authorizating
			currentRenren = renren;
			// Request code taken from the low 32 bits of the current time.
			int randomCode = Math.abs((int)System.currentTimeMillis());
			if(listener != null) {
				// A receiver is registered only when a listener exists, so results are sent to it
				// through this broadcast action.
				BroadcastReceiver rec = new AuthBroadcastReceiver(listener);
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.renren.api.connect.android.AuthorizationHelper.RenrenAuthAdapter");		
				activity.registerReceiver(rec, filter, Context.RECEIVER_NOT_EXPORTED);
			}
			Intent it = new Intent(activity, AuthorizationHelper$BlockActivity.class);
			Bundle b = new Bundle();
			b.putStringArray("permissions", permissions);
			it.putExtras(b);
			activity.startActivityForResult(it, randomCode);
		}
		
	}
}
