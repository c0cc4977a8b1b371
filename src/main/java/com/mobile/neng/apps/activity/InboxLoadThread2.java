/*
 * Background thread that fetches the next page of focus users for CurrentUserInboxActivity,
 * appends it to focusInfos and posts UI refreshes through the activity handler. recycleUsers is
 * false while run executes and is set to true at its end. A non-empty page also starts
 * IconLoadThread2 to load icons.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserFoucusInfo;
import com.mobile.neng.apps.vo.UserFoucusPageInfo;

import java.util.ArrayList;

final class InboxLoadThread2 extends Thread {
	final CurrentUserInboxActivity activity;

	InboxLoadThread2(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		CurrentUserInboxActivity.clearFirstLoad(this.activity);
		this.activity.recycleUsers = false;

		// Pages hold 20 entries. A page is fetched on the first request, or while earlier pages
		// cover less than the total: with shareNumber 3 and total 45, 40 < 45, so page 3 is
		// fetched; with total 40, it is not.
		if ((this.activity.shareNumber == 1)
				|| ((this.activity.shareNumber - 1) * 20 < this.activity.shareOffset)) {
			UserFoucusPageInfo pageInfo = FriendRequests.fetchFocusPage(
					this.activity.context, this.activity.shareNumber);
			if (pageInfo != null) {
				ArrayList<UserFoucusInfo> newList = pageInfo.getResults();
				if ((newList != null) && (newList.size() > 0)
						&& (this.activity.focusInfos != null)) {
					this.activity.shareNumber += 1;
					this.activity.focusInfos.addAll(newList);
					this.activity.shareOffset = pageInfo.getTotal();
					// sharePage is 1 while the total exceeds the loaded entries, and 0 otherwise.
					if (this.activity.shareOffset > this.activity.focusInfos
							.size())
						this.activity.sharePage = 1;
					else
						this.activity.sharePage = 0;
					this.activity.handler
							.post(new NotifyInboxRunnable(this));
					this.activity.userLoading = true;
					new IconLoadThread2(this.activity, 500)
							.start();
				} else {
					// An empty first page marks users as loaded and posts the alternate notice.
					// Later empty pages only advance shareNumber.
					if (this.activity.shareNumber == 1) {
						CurrentUserInboxActivity.markUsersLoaded(this.activity);
						this.activity.handler
								.post(new NotifyInboxRunnableAlt(this));
					}
					this.activity.shareNumber += 1;
				}
			}
		}
		this.activity.recycleUsers = true;
	}
}
