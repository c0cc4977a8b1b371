package com.mobile.neng.apps.config;

import android.app.Activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.util.FileUtil;

final class CacheClearThread extends Thread {
	CacheClearThread(ClearCacheClickListener clearCacheClickListener,
			Activity activity) {
		this.owner = clearCacheClickListener;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The app's base folder, on external storage when mounted, else under the files dir.
		// Deletion runs off the UI thread.
		FileUtil.deleteFile(((NengApplication) this.activity.getApplication())
				.getBaseDir());
	}

	private final Activity activity;
	private ClearCacheClickListener owner;
}
