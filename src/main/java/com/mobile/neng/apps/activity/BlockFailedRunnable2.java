/*
 * After blocking a user fails, toasts the failure with the user's nickname and re-enables that
 * user's control in the activity's list.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class BlockFailedRunnable2 implements Runnable {
	private FollowCheckThread holder;

	BlockFailedRunnable2(FollowCheckThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Toast.makeText(holder.activity,
				new StringBuilder("屏蔽").append(holder.user.getNickName())
				.append("失败").toString(), Toast.LENGTH_SHORT)
				.show();
		
		//同样还是需要恢复可用的
		View row = holder.activity.listView.findViewWithTag(holder.user.getId() + "lookfd");
		if (row != null) {
			row.setEnabled(true);
		}
	}
}
