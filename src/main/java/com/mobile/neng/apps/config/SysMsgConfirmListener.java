/*
 * Passes the stored system message to the callback when the dialog is confirmed.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

import com.mobile.neng.apps.activity.UserSysMsgCallback;
import com.mobile.neng.apps.vo.UserSysMsg;

final class SysMsgConfirmListener implements android.content.DialogInterface.OnClickListener{

	private final UserSysMsgCallback callback;
	private final UserSysMsg sysMsg;

	SysMsgConfirmListener(UserSysMsgCallback callback, UserSysMsg sysMsg) {
		this.callback = callback;
		this.sysMsg = sysMsg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null callback is allowed: the click then only closes the dialog.
		if(callback!=null){
			callback.onSysMsgReceived(sysMsg);
		}
	}
}
