/*
 * Click listener that shows a system-message dialog built by DialogFactory for this message,
 * handing it the adapter's context and loader.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserSysMsg;

final class FriendMsgDeleteClickListener implements OnClickListener {
	private UserSysMsgAdapter host;
	private final UserSysMsg msg;

	FriendMsgDeleteClickListener(UserSysMsgAdapter host, UserSysMsg msg) {
		this.host = host;
		this.msg = msg;
	}

	@Override
	public final void onClick(View v) {
		// A new dialog is built on every click.
		AlertDialog loadDialog = DialogFactory.createSysMsgDialog(
				host.context, msg, host.loader);
		loadDialog.show();
	}
}
