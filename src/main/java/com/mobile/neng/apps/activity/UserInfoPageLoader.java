/*
 * Loads one page of friends for CurrentUserInfoActivity off the UI thread. keepFriendList is false
 * while it runs and true at the end. A non-empty page advances friendPageIndex, records the server
 * total, posts the list update and starts a photo loader. An empty page on page 1 instead flags
 * friendsChanged and posts the alternate refresh.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * 分页加载好友列表
 * */
final class UserInfoPageLoader extends Thread {
	final CurrentUserInfoActivity activity;

	UserInfoPageLoader(CurrentUserInfoActivity activity) {
		this(activity,(byte)0);
	}
	
	private UserInfoPageLoader(CurrentUserInfoActivity activity,byte dummy) {
		super();
		this.activity=activity;
	}

	@Override
	public final void run() {
		activity.recordsFirstPage = false;
		activity.keepFriendList = false;
		// friendPageOffset holds the server total, and pages are counted as 20 rows. With a total
		// of 45, page 3 is fetched (40 < 45) but page 4 is not (60 ≥ 45).
		if (activity.friendPageIndex == 1
				|| (activity.friendPageIndex - 1) * 20 < activity.friendPageOffset) {
			UserInfoPageVO friendData = FriendRequests.fetchFriendPage(activity,
					String.valueOf(activity.friendPageIndex), activity.friendPageSize,
					AppUrls.userId, 2);
			if (friendData != null) {
				List<UserInfoVO> users = friendData.getResults();
				// An empty page, or a missing friendList, takes the else branch; a null friendData
				// leaves the index and lists unchanged.
				if (users != null && users.size() > 0&&activity.friendList!=null) {
					activity.friendPageIndex++;
					activity.friendPageOffset = friendData.getTotal();
					// The friends and friendPageStart are updated on the UI thread, with the list
					// told.
					activity.uiHandler.post(new ResultRefreshRunnable(this, users));
					activity.resetFriends = true;
				
					// Photos for the newly added users are loaded by a separate thread started
					// with 500.
					UserPhotoLoaderThread photoLoader = new UserPhotoLoaderThread(
							activity, 500);
					photoLoader.start();
				}  else {
					if (activity.friendPageIndex == 1) {
						activity.friendsChanged = true;
						activity.uiHandler
								.post(new ResultRefreshRunnableAlt(this));
					}
					// The index advances even for an empty page, so the same page is not requested
					// again.
					activity.friendPageIndex++;
				}
			}
		}
		activity.keepFriendList = true;
	}
}
