package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Share entry of the app popup in the apps grid: closes the popup and offers the app's name and
 * download address to the sharing apps of the phone.
 */
final class AppShareClickListener implements View.OnClickListener {
	private final UserAppsSync sync;
	private AppsGridAdapter2 page;

	AppShareClickListener(AppsGridAdapter2 page, UserAppsSync sync) {
		this.page = page;
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		page.popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, sync.getAppsName());
		String text = "我在用应用" + sync.getAppsName();
		String url = sync.getDownloadUrl();
		if (url != null && !"".equals(url) && !"null".equals(url)) {
			text = text + "，下载地址：" + url;
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The adapter's context need not be an activity, so the chooser gets a task of its own.
		Intent chooser = Intent.createChooser(intent, sync.getAppsName());
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		page.context.startActivity(chooser);
	}
}
