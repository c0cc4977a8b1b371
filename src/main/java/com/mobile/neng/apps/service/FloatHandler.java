/*
 * Relays every message, whatever its what code, to FloatService.checkTopIsLauncher;
 * FloatTimerThread sends them.
 */
package com.mobile.neng.apps.service;

import android.os.Handler;
import android.os.Message;

final class FloatHandler extends Handler {
	
	private FloatService floatService;

	FloatHandler(FloatService floatService) {
		this.floatService = floatService;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.floatService.checkTopIsLauncher();
	}
}
