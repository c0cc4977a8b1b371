/*
 * Shows a toast saying that blocking the user failed. When status is 1, it also re-enables the
 * button tagged with the user id plus "lookfd". It touches views, so it must run on the UI thread.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class FollowFailToastRunnable implements Runnable {
	private UserFriendCheckThread holder;
	
	FollowFailToastRunnable(UserFriendCheckThread holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		Toast.makeText(holder.owner.context, "屏蔽" + holder.user.getNickName() + "失败", Toast.LENGTH_SHORT).show();
		//还原按钮的状态
		if (holder.status == 1) {
			View button = holder.owner.gridView.findViewWithTag(holder.user.getId() + "lookfd");
			if (button != null) {
				button.setEnabled(true);
			}
		}
	}
}
