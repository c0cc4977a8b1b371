package com.mobile.neng.apps.activity;

/**
 * 刷新当前适配器的数据
 *
 */
final class AdapterRefreshRunnable4 implements Runnable {
	/**引用*/
	private UserInfoPageLoaderThread owner;
	/**
	 * 构造函数
	 * @param owner 用户信息页面加载线程
	 */
	AdapterRefreshRunnable4(UserInfoPageLoaderThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Wrapped as a Runnable so the change notification runs on whatever thread posts it, not
		// on the loader thread.
		this.owner.owner.self.notifyDataSetChanged();
	}

}
