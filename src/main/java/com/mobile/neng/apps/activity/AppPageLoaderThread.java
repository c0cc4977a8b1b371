/*
 * Loads one page of friend apps in the background and sends it to the adapter's handler as message
 * 3, then may start an icon loader thread.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.HashMap;

final class AppPageLoaderThread extends Thread {
	private AppsPageAdapter loaderState;

	AppPageLoaderThread(AppsPageAdapter appsPageAdapter) {
		this.loaderState=appsPageAdapter;
	}

	@Override
	public final synchronized void run() {
		boolean claimed;
		// Reading and clearing hasMore under the adapter's lock lets only one thread claim a
		// pending load; a thread that finds it false does nothing.
		synchronized (this.loaderState) {
			claimed = this.loaderState.hasMore;
			this.loaderState.hasMore = false;
		}
		if (claimed) {
			Message msg = new Message();
			msg.what = 3;
			// Page 1 always loads. For example, page 3 of size 20 with total 45 loads because
			// 40<45, while total 40 only sets footerCount 0 and sends an empty message.
			if ((this.loaderState.pageVO.getPageNO() == 1)
					|| ((this.loaderState.pageVO.getPageNO() - 1) * this.loaderState.pageVO
							.getPageSize() < this.loaderState.pageVO.getTotal())) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("page-no",
						String.valueOf(this.loaderState.pageVO.getPageNO()));
				params.put("page-size", "20");
				AppsPageVO result = AppsPageFetcher.getFriendAppsPage(
						this.loaderState.context, params,
						String.valueOf(this.loaderState.pageVO.getBaseNum()));
				if (result != null) {
					msg.obj = result;
				}
				this.loaderState.handler.sendMessage(msg);
				if (!this.loaderState.isLoading) {
					new IconLoaderThread(this.loaderState, 1000L).start();
				}
			} else {
				this.loaderState.footerCount = 0;
				this.loaderState.handler.sendMessage(msg);
			}
		}
	}
}
