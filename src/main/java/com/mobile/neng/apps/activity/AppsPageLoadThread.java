/*
 * Background thread that fetches one page of apps and sends it to the adapter's handler as a
 * message with what 3. It reads and clears the adapter's hasMore flag under the adapter's lock, so
 * any other thread that runs before hasMore is set true again returns at once.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.HashMap;

final class AppsPageLoadThread extends Thread {
	
	private AppsGridAdapter owner;
	
	AppsPageLoadThread(AppsGridAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public final synchronized void run() {
		boolean claimed;
		synchronized (owner) {
			claimed = owner.hasMore;
			owner.hasMore = false;
		}
		if (!claimed) {
			return;
		}
		
		Message msg = new Message();
		msg.what = 3;
		if (owner.pageVO.getPageNO() != 1) {
			// After page 1, it stops once earlier pages cover the total. For example, page 3 with
			// size 20 and total 40 gives 40 >= 40, so loadState drops to 0 and a message with no
			// page is sent.
			if ((owner.pageVO.getPageNO() - 1) * owner.pageVO.getPageSize() >= owner.pageVO
					.getTotal()) {
				owner.loadState = 0;
				owner.handler.sendMessage(msg);
				return;
			}
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("menu-id", owner.categoryKey);
		params.put("page-no", String.valueOf(owner.pageVO.getPageNO()));
		params.put("page-size", "20");
		
		AppsPageVO subPageVO = null;
		if (owner.selectedPosition == 1) {
			subPageVO = AppsPageFetcher.getAppsPageByCategory(
					owner.context, params, String
							.valueOf(owner.pageVO.getBaseNum()));
		} else {
			subPageVO = AppsPageFetcher.getAppsPageByMap(
					owner.context, params, String
							.valueOf(owner.pageVO.getBaseNum()));
		}
		if (subPageVO != null) {
			msg.obj = subPageVO;
		}
		owner.handler.sendMessage(msg);
		if (!owner.isLoading) {
			new VisibleIconLoadThread3(owner).start();
		}
	}
}
