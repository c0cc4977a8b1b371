/*
 * On tap, disables the row and shows a single-choice dialog. A PathChoiceListener built with this
 * listener and the user handles the chosen item, and a SearchPanelEnableCallback receives the row.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserInfoVO;

final class ConfirmAddFriendListener implements View.OnClickListener {

	private final LinearLayout layout;

	private UserInfoVO vo;
	final FollowedListAdapter host;

	ConfirmAddFriendListener(FollowedListAdapter adapter,
			LinearLayout pTextView, UserInfoVO u) {
		host = adapter;
		layout = pTextView;
		vo = u;
	}

	public final void onClick(View view) {
		// Disabled before the dialog opens; this listener does not re-enable it itself.
		layout.setEnabled(false);
		android.app.Dialog dialog = DialogFactory.createSingleChoiceDialog(host.activity.context, 0,
				new PathChoiceListener(this, vo),
				new SearchPanelEnableCallback(this, layout), false);
		dialog.show();
	}
}
