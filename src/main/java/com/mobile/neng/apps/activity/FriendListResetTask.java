package com.mobile.neng.apps.activity;

final class FriendListResetTask implements Runnable {
	private FriendListHolder holder;

	FriendListResetTask(FriendListHolder friendlistholder) {
		this.holder = friendlistholder;
	}

	@Override
	public final void run() {
		// Every field is reset while holding the groups lock, so other code locking it sees the
		// reset as a single step. Popups stay off until onLoadFinished; the footer reloads history.
		synchronized(holder.owner.groups) {
			holder.owner.popupEnabled = false;
			holder.owner.groups.clear();
			holder.owner.dates.clear();
			holder.owner.footerCount = 1;
			holder.owner.hasHistory = true;
			holder.owner.adapter.notifyDataSetChanged();
			return;
		}
	}
}
