/*
 * Background thread that fetches the next page of users for the grid adapter and appends it. It
 * updates totalCount, footerCount and pageNo, and posts a refresh to the adapter's handler.
 * canLoadPage is claimed under the adapter's lock so only one load runs at a time, and it is set
 * back to true when the load ends normally.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

final class UserPageLoadThread extends Thread {

	final UserGridAdapter gridAdapter;

	UserPageLoadThread(UserGridAdapter gridAdapter) {
		super();
		this.gridAdapter = gridAdapter;
	}

	@Override
	public final void run() {
		gridAdapter.active = false;
		boolean claimed;
		// Reading and clearing the flag in one locked step means two threads started from getView
		// cannot both pass; the second sees false and returns at once.
		synchronized (gridAdapter) {
			claimed = gridAdapter.canLoadPage;
			gridAdapter.canLoadPage = false;
		}
		if (claimed) {
			// Stops once the loaded pages cover the total. With totalCount 45, pageNo 4 gives 60
			// >= 45, so nothing is fetched.
			if (gridAdapter.pageNo != 1 && (gridAdapter.pageNo - 1) * 20 >= gridAdapter.totalCount) {
				gridAdapter.canLoadPage = true;
				return;
			}
			UserInfoPageVO pageVO = FriendRequests.fetchFriendPage(gridAdapter.context,
					String.valueOf(gridAdapter.pageNo), gridAdapter.pageSize, AppUrls.userId, 2);
			// A null page leaves pageNo unchanged, so the next footer load asks for the same page
			// again.
			if (pageVO != null) {
				List<UserInfoVO> mlist = pageVO.getResults();
				if (mlist != null && mlist.size() > 0 && gridAdapter.users != null) {
					gridAdapter.pageNo ++;
					gridAdapter.users.addAll(mlist);
					gridAdapter.totalCount = pageVO.getTotal();
					if (gridAdapter.totalCount > gridAdapter.users.size()) {
						gridAdapter.footerCount = 1;
					} else {
						gridAdapter.footerCount = 0;
					}
					gridAdapter.handler.post(new SecondAdapterRefresher(this));
					gridAdapter.needsRefresh = true;
					// Load user photo after 500 milliseconds.
					new VisibleItemPhotoLoader(gridAdapter, 500).start();
				} else {
					// An empty first page sets noFans. pageNo advances in both cases, so an empty
					// page is not requested again under the same number.
					if (gridAdapter.pageNo == 1) {
						gridAdapter.noFans = true;
						gridAdapter.handler.post(new FirstAdapterRefresher(this));
					}
					gridAdapter.pageNo ++;
				}
			}
			gridAdapter.canLoadPage = true;
		}
	}
}
