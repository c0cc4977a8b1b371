/*
 * Shows a short toast on AppDetailsActivity for code 1001, casting the message's obj to String for
 * the text; other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AppDetailsToastHandler extends Handler {

	private AppDetailsActivity activity;

	AppDetailsToastHandler(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}

	}

}
