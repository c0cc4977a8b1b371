package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;
import java.util.Map;

final class AppsSyncLoadThread extends Thread {
	final AccountBackupActivity	activity;

	AppsSyncLoadThread(AccountBackupActivity accountBackupActivity) {
		this(accountBackupActivity, (byte) 0);
	}

	private AppsSyncLoadThread(AccountBackupActivity accountBackupActivity, byte unused) {
		activity = accountBackupActivity;
	}

	@Override
	public final void run() {
		AppsSyncPageVO page = null;
		AccountBackupActivity.clearFirstVisit(this.activity);
		// canLoad stays false for the whole fetch and is restored on every path. This keeps the
		// footer row from starting a second load.
		this.activity.canLoad = false;
		// After the first page, a fetch happens only while the records already requested fall
		// short of total. screenType is the page size and must parse as an integer. For example,
		// with size 10, page 3 is fetched only while total exceeds 20.
		if (this.activity.pageNo == 1 || (this.activity.pageNo - 1)
				* Integer.parseInt(AccountBackupActivity.screenType)
				< this.activity.total) {
			page = UserAppsSyncApi.fetchAppsSyncPage(this.activity.context,
					String.valueOf(this.activity.pageNo),
					AccountBackupActivity.screenType);
		}

		if (page != null) {
			Map<String, List<UserAppsSync>> results = page.getResults();
			if (results != null && results.size() > 0 && this.activity.userAppsMap != null) {
				AccountBackupActivity target = this.activity;
				++target.pageNo;
				this.activity.friendSyncMap.putAll(page.getRecords());

				for (String key : results.keySet()) {
					if (!this.activity.userKeys.contains(key)) {
						this.activity.userKeys.add(key);
					}
				}

				this.activity.total = page.getTotal();

				// post adds the page's records and sets the footer on the UI thread, with the
				// adapter told.
				this.activity.appsListView.post(new NotifyAdapterRunnable3(this, results));
				this.activity.loadIcons = true;
				(new BackupIconLoader(this.activity, 500)).start();
			} else {
				// An empty first page shows the no-data row. Any empty page still advances pageNo.
				if (this.activity.pageNo == 1) {
					this.activity.noData = true;
					this.activity.appsListView.post(new NotifyAdapterRunnable3(this, null));
				}

				AccountBackupActivity target = this.activity;
				++target.pageNo;
			}
		}

		this.activity.canLoad = true;
	}
}
