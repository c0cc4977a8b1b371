/*
 * Fetches the next page of apps for the adapter's category in the background and appends it to the
 * adapter's list. It then updates the paging fields, sends message 102 to the handler and starts
 * loading the icons.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppsInfoFetcher;
import com.mobile.neng.apps.util.HeaderEncoder;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.ArrayList;

/**
 * 加载一页数据线程
 *
 */
final class PageLoadThread2 extends Thread {
	private AppsListAdapter2 owner;
	
	PageLoadThread2(AppsListAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        boolean claimed;
        // Reading and clearing autoRefresh under the adapter's lock lets only one thread claim the
        // load; the flag is set back to true when the load ends.
        synchronized (owner) {
            claimed = owner.autoRefresh;
            owner.autoRefresh = false;
        }
        if(claimed) {  //当前可用，可以自动载入下一页数据
			//从服务器中查询出分页的应用程序数据
        	String keyword = HeaderEncoder.encode(owner.category.getBytes());
        	AppsPageVO pageVO = AppsInfoFetcher.searchAppsAlt(owner.context, keyword, String.valueOf(owner.pageIndex), owner.pageSize);
			if(pageVO != null) {
				ArrayList<AppsInfo> tempApps = pageVO.getResults();
				if(tempApps != null && tempApps.size() > 0) {
					//数据拼接
					owner.apps.addAll(tempApps);
					// This holds when the list was empty before this page, and in that case its
					// first entry is removed.
					if(owner.apps.size() > 0 && owner.apps.size() == tempApps.size()) {
						owner.apps.remove(0);
					}
					owner.loadState = pageVO.getTotal();
					owner.pageIndex = owner.pageIndex + 1;
					// Example: a total of 45 with 40 loaded gives pageStep 1; with 45 of 45 loaded
					// it gives 0.
					if(owner.loadState > owner.apps.size()) {
						owner.pageStep = 1;
					} else {
						owner.pageStep = 0;
					}
					owner.handler.sendEmptyMessage(102);
					//下载应用程序图标
					new AppsIconLoader(owner).start();
				} 
			} else {
				AppsListAdapter2.markNoMoreContent(owner);
			}
			owner.autoRefresh = true;
        }
	}
}
