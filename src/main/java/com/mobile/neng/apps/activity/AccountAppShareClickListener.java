package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Share entry of the app popup in the account apps list: closes the popup and offers the app's
 * name and download address to the sharing apps of the phone.
 */
final class AccountAppShareClickListener implements View.OnClickListener {
	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	AccountAppShareClickListener(AccountBackupActivity activity, UserAppsSync sync) {
		this.activity = activity;
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, sync.getAppsName());
		String text = "我在用应用" + sync.getAppsName();
		String url = sync.getDownloadUrl();
		if (url != null && !"".equals(url) && !"null".equals(url)) {
			text = text + "，下载地址：" + url;
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
	}
}
