/*
 * Calls notifyDataSetChanged on the adapter reached through the page loader's owner, on whatever
 * thread runs this task.
 */
package com.mobile.neng.apps.activity;

/**
 * 刷新适配器数据
 *
 */
final class NotifyDataRunnable implements Runnable {
	/**引用*/
	private UserInfoPageLoaderThread owner;
	
	/**
	 * 构造函数
	 * @param owner 用户信息页面加载线程
	 */
	NotifyDataRunnable(UserInfoPageLoaderThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.self.notifyDataSetChanged();
	}

}
