package com.mobile.neng.apps.activity;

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
			holder.owner.friendListView.findViewWithTag(holder.user.getId() + "lookfd").setEnabled(true);
			holder.owner.adapter.notifyDataSetChanged();
		}
		if (holder.status == 2) {
			if (holder.owner.friendListView != null && holder.owner.adapter != null) {
				holder.owner.friends.clear();	//清空之前数据
				holder.owner.page = 1;
				holder.owner.offset = 0;
				holder.owner.pageCount = 1;
				holder.owner.reload = true;
				holder.owner.adapter.notifyDataSetChanged();
			}
		}
		
		if (holder.owner.context instanceof MainActivity) {
			((MainActivity) holder.owner.context).showPage(holder.user.getId());
		}
	}
}
