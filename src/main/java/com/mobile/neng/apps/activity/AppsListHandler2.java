/*
 * Applies updates to an AppsGridAdapter3 keyed by msg.what. Message 0 refreshes the grid, 1 starts
 * loading, and 2 starts a BannerIconLoaderThread. Message 3 merges a loaded AppsPageVO into
 * adapter.pageData and refreshes the title and grid. Message 4 rotates entries between the shown
 * list and adapter.lastPage, then scrolls by one row and posts a ScrollResetRunnable.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.ArrayList;

final class AppsListHandler2 extends Handler {
	final AppsGridAdapter3 adapter;

	AppsListHandler2(AppsGridAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			adapter.notifyDataSetChanged();
		} else if (msg.what == 1) {
			adapter.startLoading();
		} else if (msg.what == 2) {
			new BannerIconLoaderThread(adapter, 500L).start();
		} else if (msg.what == 3) {
			if (msg.obj != null) {
				// 8 is View.GONE, so when the host is a MainActivity its bottom bar is hidden once
				// a page arrives.
				if ((adapter.context instanceof MainActivity)) {
					((MainActivity) adapter.context).setBottomVisibility(8);
				}

				AppsPageVO newVO = (AppsPageVO) msg.obj;
				// Page metadata is copied even when the page number does not match, so a stale
				// reply still updates the title and total.
				adapter.pageData.setPageSize(newVO.getPageSize());
				adapter.pageData.setMenuName(newVO.getMenuName());
				adapter.pageData.setBaseNum(newVO.getBaseNum());
				adapter.pageData.setTotal(newVO.getTotal());
				Logger.debug(new StringBuilder().append("apVO.getTotal():")
						.append(newVO.getTotal()).toString());

				// Results are appended only when the reply is for the page the adapter expects.
				// For example, with pageNO 2 and a reply for page 2, the results are appended and
				// pageNO moves to 3, so a repeated reply for page 2 is not appended again.
				if (adapter.pageData.getPageNO() == newVO.getPageNO()) {
					adapter.pageData.setPageNO(newVO.getPageNO() + 1);
					if (newVO.getResults() != null) {
						if (adapter.pageData.getResults() == null) {
							ArrayList<AppsInfo> tempList = new ArrayList<AppsInfo>();
							adapter.pageData.setResults(tempList);
						}

						adapter.pageData.getResults().addAll(newVO.getResults());
					}
					if (newVO.getResultMap() != null) {
						adapter.pageData.getResultMap().putAll(newVO.getResultMap());
					}
				}
			}

			// In loadMode 1, a reply that did not grow the count (lastCount already at or above
			// getCount()) switches loadMode back to 0.
			if ((adapter.loadMode == 1) && (adapter.lastCount >= adapter.getCount())) {
				adapter.loadMode = 0;
			}

			adapter.lastCount = adapter.getCount();
			adapter.titleView.setText(adapter.pageData.getMenuName());
			adapter.notifyDataSetChanged();
			// canLoad is reopened only after the merge and the refresh, and this also happens when
			// msg.obj was null.
			adapter.canLoad = true;
		} else if (msg.what == 4) {
			// Rotation is skipped while the grid is scrolling or paused, or when the reserve list
			// is missing or empty.
			if ((adapter.scrolling) || (adapter.paused)
					|| (adapter.lastPage == null)
					|| ((adapter.lastPage.getResults() == null) || (adapter.lastPage
							.getResults().size() == 0)))
				return;
			// rotate entries between the shown list and the reserve list
			for (int i = 0; (i < adapter.columnCount) && (adapter.pageData != null)
					&& (adapter.pageData.getResults() != null)
					&& (adapter.lastPage != null)
					&& (adapter.lastPage.getResults() != null)
					&& (i < adapter.lastPage.getResults().size())
					&& (adapter.pageData.getResults().size() > 0); i++) {
				// Trace with columnCount 2, shown [A B C D E F] and reserve [X Y Z]. Step 0 gives
				// shown [X A B C D E] and reserve [Y Z F]. Step 1 gives shown [Y X A B C E] and
				// reserve [Z F D]. Each step keeps both sizes unchanged.
				AppsInfo info = adapter.lastPage.getResults().get(0);
				adapter.pageData.getResults().add(0, info);
				adapter.lastPage.getResults().remove(0);

				info = (AppsInfo) adapter.pageData.getResults().get(
						adapter.pageData.getResults().size() - (i + 1));
				adapter.lastPage.getResults().add(info);
				adapter.pageData.getResults().remove(
						adapter.pageData.getResults().size() - (i + 1));
			}

			// Scrolls by one measured row height (recorded by ConvertHeightRunnable) with a 0 ms
			// duration, and posts the reset runnable 200 ms later.
			adapter.gridView.smoothScrollBy(adapter.convertViewHeight, 0);
			adapter.notifyDataSetChanged();
			adapter.uiHandler.postDelayed(new ScrollResetRunnable(this), 200L);
		}
	}
}
