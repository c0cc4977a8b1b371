package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * "Delete" entry of the downloads page popup: closes the popup and deletes the APK file on a
 * thread; onIconResult then removes the entry at index from the list under key.
 */
final class DownloadMenuDeleteListener implements View.OnClickListener {
	private final AccountActivity activity;
	private final AppsInfo app;
	private final String key;
	private final int index;

	DownloadMenuDeleteListener(AccountActivity activity, AppsInfo app, String key, int index) {
		this.activity = activity;
		this.app = app;
		this.key = key;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.downloadPopup.dismiss();
		if (!activity.downloadReleasable) {
			Toast.makeText(activity.context, "数据载入中，请稍后", Toast.LENGTH_SHORT).show();
			return;
		}
		new AccountLoginThread(activity, app.getAppIconPath(), key, index).start();
	}
}
