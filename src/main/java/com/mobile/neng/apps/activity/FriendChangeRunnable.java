/*
 * Applies a friend removal on the UI thread. It marks the user as no longer a friend and shows a
 * toast, then updates the list according to status. Inside MainActivity it also reruns the search
 * for that user.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendChangeRunnable implements Runnable {
	private UserFriendCheckThread holder;
	
	FriendChangeRunnable(UserFriendCheckThread holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		holder.user.setFriend(false);
		Toast.makeText(holder.owner.context, holder.owner.context.getString(R.string.followDeleteOneSuccessTips, holder.user.getNickName()), Toast.LENGTH_SHORT).show();
		if (holder.status == 1) {
			View row = holder.owner.gridView.findViewWithTag(holder.user.getId() + "lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
			holder.owner.self.notifyDataSetChanged();
		}
		if (holder.status == 2) {
			// Status 2 resets the list state: friends are emptied, offset is set to 0, listMode
			// and extraCount to 1, needRefresh is set, and the adapter is notified.
			if (holder.owner.gridView != null && holder.owner.self != null) {
				holder.owner.friends.clear();	//清空之前数据
				holder.owner.listMode = 1;
				holder.owner.offset = 0;
				holder.owner.extraCount = 1;
				holder.owner.needRefresh = true;
				holder.owner.self.notifyDataSetChanged();
			}
		}
		
		if (holder.owner.context instanceof MainActivity) {
			((MainActivity) holder.owner.context).runSearch(holder.user.getId());
		}
	}
}
