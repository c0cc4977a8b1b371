/*
 * Background thread that reads the saved photo name and the backup settings for the adapter. It
 * loads that photo through BitmapCache when no bitmap is cached yet, then posts a redraw to the
 * adapter's handler.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;

/**
 * 加载最近的备份内容和用户头像
 */
final class UserPhotoLoadThread3 extends Thread {

	final BackupGridAdapter adapter;

	UserPhotoLoadThread3(BackupGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		Logger.debug("getLastBackUpContent..................");
		BackupGridAdapter.disableAutoRefresh(adapter);
		adapter.selectedName = adapter.helper.getString("userphoto", (String) null);
		adapter.backupInfoMap = BackupTransfer
				.fetchSettings(adapter.context);
		// Skipped when no name is saved or a bitmap is already set, so a later run does not fetch
		// the photo again.
		if (adapter.selectedName != null && !"".equals(adapter.selectedName)
				&& adapter.cachedBitmap == null) {
			BitmapCache cache = new BitmapCache(adapter.context);
			Bitmap bitmap = cache.fetchBitmap(adapter.selectedName);
			adapter.setCachedBitmap(bitmap);
		}
		// Settings are fetched a second time after the photo load, and this later result is the
		// one the posted redraw sees.
		adapter.backupInfoMap = BackupTransfer
				.fetchSettings(adapter.context);
		adapter.handler.post(new NotifyDataChangedRunnable(this));
	}
}
