/*
 * Dispatches update-service messages. Message 1 resets the flags and starts a new
 * AppsUpdateCheckThread; message 2, sent by that thread on a result, marks the batch complete and
 * shows the notification.
 */
package com.mobile.neng.apps.service;

import android.os.Handler;
import android.os.Message;

final class AppsUpdateHandler extends Handler {
	
	private AppsUpdateService service;
	
	AppsUpdateHandler(AppsUpdateService service) {
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			// the check thread runs only once the previous batch is marked completed
			this.service.updateCompleted = true;
			this.service.isChecking = false;
			new AppsUpdateCheckThread(this.service).start();
			break;
		case 2:
			this.service.updateCompleted = true;
			this.service.showUpdateNotification();
			break;
		}
	}

}
