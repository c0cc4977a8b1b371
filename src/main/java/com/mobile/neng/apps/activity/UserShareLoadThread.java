/*
 * Fetches one page of a user's shares and appends it to the activity's userAppList, updating
 * pageIndex, total and footerCount before posting a list refresh and starting IconLoadThread5.
 * activity.loading is false while this runs and set to true when it ends.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserShareAppsPageVO;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.util.ArrayList;

final class UserShareLoadThread extends Thread {
	final CommonUserAppShareActivity activity;
	
	UserShareLoadThread(CommonUserAppShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		CommonUserAppShareActivity.beginLoad(activity);
		activity.loading = false;
		// 需要加载第一页或者小于当前总数时，请求当前页
		if ((activity.pageIndex == 1) || (((activity.pageIndex - 1) * 20) < activity.total)) {
			UserShareAppsPageVO pageData = FriendRequests.fetchUserSharePage(activity, activity.pageIndex, activity.userId);
			// A null page leaves all paging state unchanged.
			if (pageData != null) {
				ArrayList<UserShareAppsVO> data = pageData.getResult();
				if ((data != null) && (data.size() > 0) && (activity.userAppList != null)) {
					activity.pageIndex++;
					activity.total = pageData.getTotal();
					activity.userAppList.addAll(data);
					// The loading footer stays only while the server total exceeds what has been
					// loaded.
					if (activity.total > activity.userAppList.size()) {
						activity.footerCount = 1;
					} else {
						activity.footerCount = 0;
					}
					activity.handler.post(new ListRefreshRunnableAlt(this));
					activity.refreshPending = true;
					new IconLoadThread5(activity, 500).start();
					
				} else { // 空状态
					// An empty first page clears the shares and refreshes the list; an empty later
					// page only moves pageIndex on.
					if (activity.pageIndex == 1) {
						CommonUserAppShareActivity.clearShares(activity);
						activity.handler.post(new ListRefreshRunnable(this));
					}
					activity.pageIndex++;
				}
			}
		}
		activity.loading = true;
	}
}
