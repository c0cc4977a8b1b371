/*
 * Turns each RenrenAuthListener callback into one broadcast of ACTION limited to the activity's
 * own package, then finishes the activity that ran the authorization. The type extra names the
 * outcome and values travel as a bundle. An error is split into its code and message, which
 * AuthBroadcastReceiver joins back into a RenrenError.
 */
package com.mobile.neng.apps.weibo.renren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Listener of the authorization that AuthorizationHelper$BlockActivity runs: broadcasts the result
 * to the AuthBroadcastReceiver that AuthorizationHelper registered, then closes the activity.
 */
final class BlockAuthListener implements RenrenAuthListener {

	/**
	 * AuthBroadcastReceiver reads these same keys and type strings. A type string changed on one
	 * side only turns that result into onCancel at the receiver.
	 */
	static final String ACTION = "com.renren.api.connect.android.AuthorizationHelper.RenrenAuthAdapter";
	static final String EXTRA_TYPE = "type";
	static final String EXTRA_VALUES = "values";
	static final String EXTRA_ERROR_CODE = "error_code";
	static final String EXTRA_ERROR_MESSAGE = "error_message";
	static final String TYPE_COMPLETE = "complete";
	static final String TYPE_ERROR = "error";
	static final String TYPE_CANCEL = "cancel";
	static final String TYPE_CANCEL_AUTH = "cancel_auth";

	private final Activity activity;

	BlockAuthListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		send(TYPE_COMPLETE, values, null);
	}

	@Override
	public void onError(RenrenError error) {
		send(TYPE_ERROR, null, error);
	}

	@Override
	public void onCancel() {
		send(TYPE_CANCEL, null, null);
	}

	@Override
	public void onCancelAuth(Bundle values) {
		send(TYPE_CANCEL_AUTH, values, null);
	}

	private void send(String type, Bundle values, RenrenError error) {
		Intent intent = new Intent(ACTION);
		// setPackage keeps the broadcast inside the app, so only this package's receivers hear the
		// result.
		intent.setPackage(this.activity.getPackageName());
		intent.putExtra(EXTRA_TYPE, type);
		if (values != null) {
			intent.putExtra(EXTRA_VALUES, values);
		}
		if (error != null) {
			intent.putExtra(EXTRA_ERROR_CODE, error.getErrorCode());
			intent.putExtra(EXTRA_ERROR_MESSAGE, error.getMessage());
		}
		this.activity.sendBroadcast(intent);
		// sendBroadcast has already queued the intent, so finishing the activity right after does
		// not lose the result.
		this.activity.finish();
	}
}
