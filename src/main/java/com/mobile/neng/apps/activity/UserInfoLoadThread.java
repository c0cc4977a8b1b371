package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoPageVO;

/**
 * Loads one page of the users a user follows (screen 2 of CurrentUserInfoActivity2, opened from
 * the attention row) and sends it as 111. A failed load sends 111 with a null page, which only
 * clears canLoadMore.
 */
final class UserInfoLoadThread extends Thread {
	private CurrentUserInfoActivity2 activity;
	private int pageIndex;
	private int pageSize;
	private String userId;

	UserInfoLoadThread(CurrentUserInfoActivity2 activity, int pageIndex, int pageSize, String userId) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.userId = userId;
	}

	@Override
	public final void run() {
		UserInfoPageVO page = FriendRequests.fetchFriendPage(activity.context,
				String.valueOf(pageIndex), String.valueOf(pageSize), userId, 1);
		Message msg = activity.handler.obtainMessage();
		msg.what = 111;
		msg.obj = page;
		activity.handler.sendMessage(msg);
	}
}
