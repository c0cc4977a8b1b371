package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class FriendAddedToastTask implements Runnable {
	private AddFriendThread result;

	FriendAddedToastTask(AddFriendThread addfriendthread) {
		this.result = addfriendthread;
	}

	@Override
	public final void run() {
		Toast.makeText(result.owner.context, (new StringBuilder(String.valueOf(result.userInfo.getNickName()))).append("已添加到我的好友").toString(), Toast.LENGTH_SHORT).show();
		// Position 1 re-enables the tagged button in recordListView and position 2 the one in
		// friendListView. The tag is ID plus "lookfd", for example "42lookfd". Other positions only show
		// the toast.
		if (result.position == 1) {
			View view = result.owner.recordListView.findViewWithTag((new StringBuilder(String.valueOf(result.userInfo.getId()))).append("lookfd").toString());
			if (view != null) {
				view.setEnabled(true);
			}
		} else if (result.position == 2) {
			View view = result.owner.friendListView.findViewWithTag((new StringBuilder(String.valueOf(result.userInfo.getId()))).append("lookfd").toString());
			if (view != null) {
				view.setEnabled(true);
			}
		}
	}
}
