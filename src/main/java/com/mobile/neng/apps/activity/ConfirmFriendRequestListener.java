package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * On tap, disables the row and shows a single-choice dialog. An AppsSyncSelectListener built with
 * this listener and the user handles the chosen item, and a ButtonEnableListener receives the row.
 */
final class ConfirmFriendRequestListener implements View.OnClickListener {

	private final LinearLayout layout;

	private UserInfoVO vo;
	final FriendListAdapter2 host;

	ConfirmFriendRequestListener(FriendListAdapter2 adapter,
			LinearLayout pTextView, UserInfoVO u) {
		host = adapter;
		layout = pTextView;
		vo = u;
	}

	public final void onClick(View view) {
		// Disabled before the dialog opens; this listener does not re-enable it itself.
		layout.setEnabled(false);
		android.app.Dialog dialog = DialogFactory.createSingleChoiceDialog(
				host.activity.context, 0, new AppsSyncSelectListener(
						this, vo), new ButtonEnableListener(
						this, layout), false);
		dialog.show();
	}
}
