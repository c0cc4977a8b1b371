/*
 * After a backed-up app is deleted, confirms with a toast and removes the record from the
 * activity's per-user lists, resetting paging and sort state once that list is empty.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import java.util.List;

final class DeleteBackupSuccessRunnable implements Runnable {
	private CurrentUserSyncAppActivity activity;
	private final String key;
	private final int position;

	DeleteBackupSuccessRunnable(final CurrentUserSyncAppActivity activity,
			final String key, final int position) {
		this.activity = activity;
		this.key = key;
		this.position = position;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, "删除备份应用成功", Toast.LENGTH_SHORT)
				.show();
		// Holding the appsByUser lock keeps other code synchronized on it from seeing the lists
		// mid-change; position must be a valid index in the list for key.
		synchronized (activity.appsByUser) {
			List userApps = (List) activity.appsByUser.get(key);
			userApps.remove(position);
			if (userApps.size() == 0) {
				activity.iconsEnabled = false;
				activity.appsByUser.clear();
				activity.userKeys.clear();
				activity.page = 1;
				activity.loadState = 0;
				activity.sortMode = 1;
			}
			activity.appsAdapter.notifyDataSetChanged();
		}
	}

}
