package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.AppsInfo;

import java.util.List;

/**
 * Reads, after half a second, the icons of the downloaded APKs in the visible rows of
 * AppDataHost's grid. It stops when a fling starts.
 */
final class AppIconLoadThread extends Thread {
	private final AppDataHost host;

	AppIconLoadThread(AppDataHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.enabled = false;
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int start = host.gridView.getFirstVisiblePosition();
		int end = host.gridView.getLastVisiblePosition();
		for (int i = start; i <= end && i < host.dates.size() && !host.busy; i++) {
			List<AppsInfo> apps = host.groups.get(host.dates.get(i));
			if (apps == null) {
				continue;
			}
			for (int j = 0; j < apps.size() && !host.busy; j++) {
				AppsInfo app = apps.get(j);
				if (app != null && (app.getIcon() == null || app.getIcon().isRecycled())
						&& app.getAppIconPath() != null && !"".equals(app.getAppIconPath())) {
					host.loadIcon(app);
				}
			}
		}
		host.enabled = true;
	}
}
