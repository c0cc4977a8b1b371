package com.mobile.neng.apps.activity;

import java.util.List;

/**
 * 刷新当前适配器的数据
 *
 */
final class AdapterRefreshRunnable4 implements Runnable {
	/**引用*/
	private UserInfoPageLoaderThread owner;
	private List results;
	/**
	 * 构造函数
	 * @param owner 用户信息页面加载线程
	 * @param results the page's friends
	 */
	AdapterRefreshRunnable4(UserInfoPageLoaderThread owner, List results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public final void run() {
		// Wrapped as a Runnable so the page is added and the change notified on the thread that
		// handles the post, not on the loader thread.
		this.owner.owner.friends.addAll(results);
		// extraCount is 1, keeping a load-more row, while the reported total is larger than the
		// friends already held.
		if (this.owner.owner.offset > this.owner.owner.friends.size()) {
			this.owner.owner.extraCount = 1;
		} else {
			this.owner.owner.extraCount = 0;
		}
		this.owner.owner.self.notifyDataSetChanged();
	}

}
