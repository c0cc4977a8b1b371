/*
 * Counts the app entries under /sdcard/NengApps/MyNeng on a background thread by summing the list
 * sizes for every key returned by FileUtil.listAppFiles. It then posts a CountTextUpdater to the
 * view's handler.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.util.FileUtil;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

final class AppsCountThread extends Thread {
	/**
	 * Written only by run before the post, so the posted updater sees the finished sum.
	 */
	int appCount;
	final UserInfoView2 activity;
	
	AppsCountThread(final UserInfoView2 view) {
		super();
		this.appCount = 0;
		this.activity = view;
	}
	
	@Override
	public final void run() {
		final LinkedHashMap<String, List<AppsInfo>> appsByFolder = FileUtil
		        .listAppFiles("/sdcard/NengApps/MyNeng");
		final Iterator<String> keys = appsByFolder.keySet().iterator();
		while (keys.hasNext()) {
			List<AppsInfo> apps = appsByFolder.get(keys.next());
			if (apps != null && apps.size() > 0) {
				this.appCount += apps.size();
			}
		}
		
		this.activity.handler.post(new CountTextUpdater(this));
	}
}
