/*
 * Dispatches messages for the apps grid adapter by what code. 0 refreshes the grid, 1 asks for the
 * next page, 2 starts an icon load thread, and 3 merges a loaded page into the adapter's pageVO;
 * other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.ArrayList;

class AppsListHandler extends Handler {
    private AppsGridAdapter owner;

    AppsListHandler(AppsGridAdapter owner) {
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.owner.notifyDataSetChanged();
        } else if (msg.what == 1) {
            this.owner.loadNextPage();
        } else if (msg.what == 2) {
            new VisibleIconLoadThread3(this.owner).start();
            return;
        } else if (msg.what == 3) {
            if (msg.obj != null) {
                // 8 is View.GONE, so MainActivity's bottom bar is hidden once a page arrives.
                if ((this.owner.context instanceof MainActivity)) {
                    ((MainActivity) this.owner.context)
                            .setBottomVisibility(8);
                }
                AppsPageVO pageVO = (AppsPageVO) msg.obj;
                this.owner.pageVO.setPageSize(pageVO.getPageSize());
                this.owner.pageVO.setTotal(pageVO.getTotal());
                this.owner.pageVO.setBaseNum(pageVO.getBaseNum());
                // A page is merged only when its number equals the expected one, which then
                // advances. For example, expecting 2 and receiving 2 appends the results and sets
                // the expected page to 3. A second copy of page 2 then only updates page size,
                // total and base number.
                if (this.owner.pageVO.getPageNO() == pageVO.getPageNO()) {
                    this.owner.pageVO.setPageNO(1 + pageVO.getPageNO());
                    if (pageVO.getResults() != null) {
                        if (this.owner.pageVO.getResults() == null) {
                            this.owner.pageVO.setResults(new ArrayList());
                        }
                        this.owner.pageVO.getResults().addAll(
                                pageVO.getResults());
                    }
                    if (pageVO.getResultMap() != null) {
                        this.owner.pageVO.getResultMap().putAll(
                                pageVO.getResultMap());
                    }
                }
            }
            // hasMore is set to true after every message 3, even when obj was null.
            this.owner.notifyDataSetChanged();
            this.owner.hasMore = true;
        }
    }
}
