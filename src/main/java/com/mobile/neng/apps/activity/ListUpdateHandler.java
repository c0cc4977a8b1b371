/*
 * Handler for MenuAppsAdapter. Message what 0 only redraws the list; what 3 appends a list of menu
 * pages carried in msg.obj.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class ListUpdateHandler extends Handler {
	private MenuAppsAdapter adapter;

	ListUpdateHandler(MenuAppsAdapter adapter) {
		this.adapter = adapter;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.adapter.notifyDataSetChanged();
		} else if (msg.what == 3) {
			List pages = null;
			// A non-List obj throws ClassCastException, which is swallowed, so pages stays null
			// and the message is ignored.
			try {
				pages = (List) msg.obj;
			} catch (Exception e) {
			}
			if ((pages != null) && (pages.size() != 0)) {
				if (this.adapter.menuPages == null) {
					this.adapter.menuPages = new ArrayList();
				}
				this.adapter.menuPages.addAll(pages);
				// After appending, headerCount is reset to 0, the list redraws, hasMore is set and
				// an AppIconLoaderThread3 starts loading icons.
				this.adapter.headerCount = 0;
				this.adapter.notifyDataSetChanged();
				this.adapter.hasMore = true;
				new AppIconLoaderThread3(this.adapter).start();
			}
		}
	}
}
