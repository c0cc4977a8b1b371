/*
 * Appends one page of shares for a UserSharePageLoader, then updates the footer flag before the
 * adapter redraws.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.util.ArrayList;

/**
 * Adds the loaded shares and refreshes the share adapter; must run on the UI thread.
 */
final class FollowAdapterRefreshRunnable implements Runnable {
	private UserSharePageLoader holder;
	private ArrayList<UserShareAppsVO> shares;

	FollowAdapterRefreshRunnable(UserSharePageLoader holder, ArrayList<UserShareAppsVO> shares) {
		this.holder = holder;
		this.shares = shares;
	}

	@Override
	public final void run() {
		this.holder.activity.userShareApps.addAll(shares);
		// sharePageSize is 1 while sharePageNumber exceeds the loaded count (e.g. 45 against 20
		// loaded). It becomes 0 once all are loaded (e.g. 20 against 20).
		if (this.holder.activity.sharePageNumber > this.holder.activity.userShareApps.size()) {
			this.holder.activity.sharePageSize = 1;
		} else {
			this.holder.activity.sharePageSize = 0;
		}
		this.holder.activity.shareAdapter.notifyDataSetChanged();
	}

}
