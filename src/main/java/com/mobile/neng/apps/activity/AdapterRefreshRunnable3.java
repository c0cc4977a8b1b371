package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * 刷新数据
 */
final class AdapterRefreshRunnable3 implements Runnable {

	private CommonFollowingLoadThread2 owner;
	private List<UserInfoVO> users;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	AdapterRefreshRunnable3(CommonFollowingLoadThread2 owner, List<UserInfoVO> users) {
		super();
		this.owner = owner;
		this.users = users;
	}

	/**
	 * Posted from a worker thread. It must run on the UI thread because it redraws the list.
	 */
	@Override
	public final void run() {
		owner.activity.friendUsers.addAll(users);
		// footerCount is 1 while the server total exceeds the users loaded so far, and 0 once all
		// have arrived.
		if (owner.activity.total > owner.activity.friendUsers.size()) {
			owner.activity.footerCount = 1;
		} else {
			owner.activity.footerCount = 0;
		}
		owner.activity.friendAdapter.notifyDataSetChanged();
	}
}
