package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.AppsInfo;

import java.util.List;

/**
 * Removes a deleted APK from the downloads page. When its day has no APK left, the page is
 * reset so that it lists the downloads again.
 */
final class DeleteItemRunnable implements Runnable {
	private final AccountActivity activity;
	private final String key;
	private final int index;

	DeleteItemRunnable(AccountActivity activity, String key, int index) {
		this.activity = activity;
		this.key = key;
		this.index = index;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, "删除已下载应用成功", Toast.LENGTH_SHORT).show();
		synchronized (activity.downloadsByCategory) {
			List<AppsInfo> apps = activity.downloadsByCategory.get(key);
			apps.remove(index);
			if (apps.size() == 0) {
				activity.listLoaded = false;
				activity.downloadsByCategory.clear();
				activity.downloadCategories.clear();
				activity.downloadPage = 1;
				activity.downloadsPending = true;
			}
			activity.downloadAdapter.notifyDataSetChanged();
		}
	}
}
