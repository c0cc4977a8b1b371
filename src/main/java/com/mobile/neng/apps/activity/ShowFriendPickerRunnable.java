package com.mobile.neng.apps.activity;

import android.app.AlertDialog;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Several users match the e-mail: lets the user pick one. Picking sends the friend request;
 * cancelling gives the add button back.
 */
final class ShowFriendPickerRunnable implements Runnable {
	private FriendEmailQueryThread host;
	private final List<UserInfoVO> users;

	ShowFriendPickerRunnable(FriendEmailQueryThread host, List<UserInfoVO> users) {
		this.host = host;
		this.users = users;
	}

	@Override
	public final void run() {
		String[] names = new String[users.size()];
		for (int i = 0; i < users.size(); i++) {
			names[i] = users.get(i).getNickName();
		}
		AlertDialog dialog = new AlertDialog.Builder(host.activity)
				.setTitle("添加好友")
				.setItems(names, new FriendChoiceClickListener(host.activity, users))
				.create();
		dialog.setOnCancelListener(new QueryCancelListener(host.activity));
		dialog.show();
	}
}
