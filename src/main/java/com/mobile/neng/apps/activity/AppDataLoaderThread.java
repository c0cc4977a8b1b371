/*
 * Loads downloaded app files from the NengApps/MyNeng folder on the SD card into an AppDataHost,
 * keyed by date strings that are then sorted into the host's dates list. Afterward it posts a
 * RefreshAdapterRunnable to the host's handler, enables the popup, starts an AppIconLoadThread and
 * sets autoLoad back to true so a later load can run.
 */
package com.mobile.neng.apps.activity;

import java.util.Iterator;
import java.util.Map;

import com.mobile.neng.apps.util.DateSorter;
import com.mobile.neng.apps.util.FileUtil;
import com.mobile.neng.apps.util.Logger;

final class AppDataLoaderThread extends Thread {
	final AppDataHost owner;

	AppDataLoaderThread(AppDataHost owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		// autoLoad is read and cleared in one synchronized block, so of two threads started
		// together only one sees true and does the load.
		boolean claimed;
		synchronized (owner) {
			claimed = owner.autoLoad;
			owner.autoLoad = false;
		}
		if (claimed) {
			Logger.debug("====================CompleteDownloadApps初始化数据");
			// 数据准备
			try {
				Thread.sleep(500L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 初始化已下载的应用
			owner.clearFirstLoad();

			Map dataMap = FileUtil.listAppFiles("/sdcard/NengApps/MyNeng");

			if ((dataMap != null) && (dataMap.size() > 0)) {
				// 数据准备
				owner.groups.putAll(dataMap);

				Iterator dateKeys = owner.groups.keySet().iterator();
				while (dateKeys.hasNext()) {
					owner.dates.add((String) dateKeys.next());
				}
				if ((owner.dates != null) && (owner.dates.size() > 0)) {
					// 对日期排序
					owner.dates = DateSorter.sortDates(owner.dates);
				}

				// 重置数据
				owner.footerCount = 0;
			}

			// 通知界面刷新数据
			owner.handler.post(new RefreshAdapterRunnable(this));

			owner.popupEnabled = true;
			// 加载应用图标
			new AppIconLoadThread(owner).start();
			// 可以自动刷新
			owner.autoLoad = true;
		}
	}
}
