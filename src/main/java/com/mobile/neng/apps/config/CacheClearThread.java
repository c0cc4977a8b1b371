package com.mobile.neng.apps.config;

import android.app.Activity;

import java.io.File;

import com.mobile.neng.apps.util.FileUtil;

final class CacheClearThread extends Thread {
	CacheClearThread(ClearCacheClickListener clearCacheClickListener,
			Activity activity) {
		this.owner = clearCacheClickListener;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The path is the files dir, two separators, then "NengApps". Deletion runs off the UI
		// thread.
		FileUtil.deleteFile(new StringBuilder(String.valueOf(this.activity
				.getFilesDir().getPath()))
				.append(File.separator)
				.append(File.separator)
				.append("NengApps").toString());
	}

	private final Activity activity;
	private ClearCacheClickListener owner;
}
