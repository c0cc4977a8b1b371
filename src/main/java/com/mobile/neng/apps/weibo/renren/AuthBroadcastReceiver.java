/*
 * Relays the broadcast that BlockAuthListener sends when a Renren authorization ends to the
 * wrapped RenrenAuthListener. The type extra picks the call: complete and cancel_auth get the
 * values bundle, and error gets a RenrenError rebuilt from the code and message extras. Anything
 * else, including a missing type, becomes onCancel.
 */
package com.mobile.neng.apps.weibo.renren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Hands the result that BlockAuthListener broadcasts to the caller's listener, then unregisters
 * itself: one receiver serves one authorization.
 */
final class AuthBroadcastReceiver extends BroadcastReceiver {

	private final RenrenAuthListener listener;

	AuthBroadcastReceiver(RenrenAuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// Without extras both type and values are null, which falls through to onCancel.
		String type = extras == null ? null : extras.getString(BlockAuthListener.EXTRA_TYPE);
		Bundle values = extras == null ? null : extras.getBundle(BlockAuthListener.EXTRA_VALUES);
		if (BlockAuthListener.TYPE_COMPLETE.equals(type)) {
			this.listener.onComplete(values);
		} else if (BlockAuthListener.TYPE_ERROR.equals(type)) {
			// extras cannot be null here because type came from it; a missing code extra reads as
			// 0.
			this.listener.onError(new RenrenError(extras.getInt(BlockAuthListener.EXTRA_ERROR_CODE),
					extras.getString(BlockAuthListener.EXTRA_ERROR_MESSAGE), extras.getString(BlockAuthListener.EXTRA_ERROR_MESSAGE)));
		} else if (BlockAuthListener.TYPE_CANCEL_AUTH.equals(type)) {
			this.listener.onCancelAuth(values);
		} else {
			this.listener.onCancel();
		}
		// unregisterReceiver throws when the receiver is no longer registered; that is only
		// logged, so the listener call above stands.
		try {
			context.unregisterReceiver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
