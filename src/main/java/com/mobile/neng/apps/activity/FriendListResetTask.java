package com.mobile.neng.apps.activity;

final class FriendListResetTask implements Runnable {
	private FriendListHolder holder;

	FriendListResetTask(FriendListHolder friendlistholder) {
		this.holder = friendlistholder;
	}

	@Override
	public final void run() {
		// Every field is reset while holding the canLoadPage lock, so other code locking it sees
		// the reset as a single step.
		synchronized(holder.screen.canLoadPage) {
			holder.screen.pageNo = false;
			holder.screen.canLoadPage.clear();
			holder.screen.noFans.clear();
			holder.screen.self = 1;
			holder.screen.active = true;
			holder.screen.inflater.notifyDataSetChanged();
			return;
		}
	}
}
