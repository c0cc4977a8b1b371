/*
 * Loads the next page of synced apps for a SyncAppsAdapter on a worker thread and posts it to the
 * adapter's handler as message 3. hasMore is read and cleared under the adapter's lock, so only
 * one of several threads started together goes on to load.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.AppsSyncPageVO;

/*
 * class LoadPageThread
 */
final class LoadPageThread extends Thread
{

	/*
	 * property definition.
	 */
	private SyncAppsAdapter loader;

	/*
	 * default constructor.
	 */
	LoadPageThread(SyncAppsAdapter loader) {
		super();
		this.loader = loader;
	}

	/*
	 * override method.
	 */
	@Override
	public synchronized void run() {
		/* 取出新数据 */
		boolean claimed;
		synchronized (this.loader) {
			claimed = this.loader.hasMore;
			this.loader.hasMore = false;
		}
		if (claimed) {
			/* 更新分页参数 */
			Message msg = new Message();
			msg.what = 3;
			// End-of-list check: with page size 20 and total 40, page 3 gives (3-1)*20 = 40 >= 40,
			// so loadState becomes 0 and message 3 goes out with no page; page 1 is always
			// fetched.
			if (this.loader.syncPage.getPageNO() != 1
					&& (this.loader.syncPage.getPageNO() - 1)
							* this.loader.syncPage.getPageSize() >= this.loader.syncPage
							.getTotal()) {
				this.loader.loadState = 0;
				this.loader.handler.sendMessage(msg);
				return;
			}
			AppsSyncPageVO pageVO = AppsPageFetcher.getSyncPage(this.loader.context,
					this.loader.syncPage.getPageNO());
			if (pageVO != null) {
				/* 设置分页参数到消息对象 */
				msg.obj = pageVO;
			}
			this.loader.handler.sendMessage(msg);
			if (!this.loader.loading) {
				new AppsSyncThread3(this.loader, 1000L).start();
			}
		}
	}

}
