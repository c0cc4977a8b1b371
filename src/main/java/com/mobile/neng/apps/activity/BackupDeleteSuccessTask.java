/*
 * Runnable that finishes a successful backup delete: it toasts, removes the entry at index from
 * the group's list in the activity's userAppsMap, and refreshes the adapter.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

final class BackupDeleteSuccessTask implements Runnable {

	private AccountBackupActivity activity;
	private final String groupKey;
	private final int index;
	
	BackupDeleteSuccessTask(AccountBackupActivity context, String groupKey, int index) {
		this.activity = context;
		this.groupKey = groupKey;
		this.index = index;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.context, "删除备份应用成功", Toast.LENGTH_SHORT).show();
		List<UserAppsSync> list = null;
		// All map changes and the refresh happen while holding userAppsMap's lock. Emptying the
		// group resets the whole map, the keys and the paging back to page 1 with a zero total.
		synchronized (activity.userAppsMap) {
			list = activity.userAppsMap.get(groupKey);
			list.remove(index);
			if (list.size() == 0) {
				activity.noData = false;
				activity.userAppsMap.clear();
				activity.userKeys.clear();
				activity.pageNo = 1;
				activity.total = 0;				
				activity.footerCount = 1;
			}
			activity.appsAdapter.notifyDataSetChanged();
		}
	}
}
