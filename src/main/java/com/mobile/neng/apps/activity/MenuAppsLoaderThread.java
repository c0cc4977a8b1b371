package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;
import java.util.Map;

/**
 * Fetches the grouped category menu ("1": recommended, "2": pages) for MenuPagesAdapter and sends
 * it as what 1; PagedListHandler appends it.
 */
final class MenuAppsLoaderThread extends Thread {
	private MenuPagesAdapter owner;

	MenuAppsLoaderThread(final MenuPagesAdapter owner) {
		super();
		this.owner = owner;
		// Set back to true by PagedListHandler once the data is in.
		owner.hasMore = false;
	}

	@Override
	public final void run() {
		Map<String, List<MenuAppsPageVO>> groups = AppsPageFetcher.getMenuAppsGrouped(owner.context);
		Message message = owner.handler.obtainMessage();
		message.what = 1;
		message.obj = groups;
		owner.handler.sendMessage(message);
	}
}
