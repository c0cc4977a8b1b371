/*
 * Background loader for one page of the users another user follows. It checks whether another page
 * can exist, fetches it, appends the users, posts an adapter refresh and starts the avatar loader.
 * canRefresh stays false until the run ends.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * OtherUserFollowedLoader
 */
final class OtherUserFollowedLoader extends Thread {

	final OtherUserFollowedActivity activity;

	OtherUserFollowedLoader(OtherUserFollowedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 正在加载
		OtherUserFollowedActivity.beginLoading(activity);
		activity.canRefresh = false;
		// 每页 20 条
		if (!(activity.pageIndex != 1
				&& (activity.pageIndex - 1) * 20 >= activity.loadCount)) {
			// 正式发出加载数据请求
			UserInfoPageVO userPage = FriendRequests.fetchFriendPage(activity,
					String.valueOf(activity.pageIndex),
					activity.pageLimit, activity.userId, 1);

			if (userPage != null) {
				List<UserInfoVO> userList = userPage.getResults();

				if (userList != null && userList.size() > 0 && activity.followedUsers != null) {
					activity.pageIndex++;
					activity.followedUsers.addAll(userList);

					activity.loadCount = userPage.getTotal();
					if (activity.loadCount > activity.followedUsers.size()) {
						activity.tabIndex = 1;
					} else {
						activity.tabIndex = 0;
					}

					// 更新数据 界面更新
					activity.handler.post(new SecondAdapterRefresher2(this));
					activity.hasMoreData = true;
					// 开启一个线程来处理头像
					FollowedAvatarLoadThread loadThread = new FollowedAvatarLoadThread(
							activity, 500);
					loadThread.start();
				} else {
					// An empty first page clears the followed list and posts a refresh. Any empty
					// page still advances pageIndex.
					if (activity.pageIndex == 1) {
						OtherUserFollowedActivity.clearFollowed(activity);
						activity.handler
								.post(new FirstAdapterRefresher2(this));
					}
					activity.pageIndex++;
				}
			}
		}

		activity.canRefresh = true;
	}
}
