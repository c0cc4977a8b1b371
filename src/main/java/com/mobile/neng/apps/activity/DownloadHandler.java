/*
 * Handler bound to an AppsDownloadListActivity whose handleMessage ignores every message, so
 * anything sent to it has no effect.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 处理更新下载信息的UI线程更新的Handler.
 */
final class DownloadHandler extends Handler {

	private AppsDownloadListActivity activity;

	DownloadHandler(AppsDownloadListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		
	}

}
