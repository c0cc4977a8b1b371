/*
 * Handler that dismisses the activity's popup on message 201 when it is showing; every other
 * message code is ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

final class PopupDismissHandler extends Handler {
	
	private BaseActivity activity;
	
	PopupDismissHandler(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 201: {/*退出菜单*/
				if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
				}
				break;
			}
		}
	}
}
