/*
 * Click handler for a backup list entry: it briefly shows the app's name when one is set, then
 * opens the app popup for that entry with the current user id.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 启动备份
 */
final class AppItemClickListener3 implements View.OnClickListener {
	private final UserAppsSync sync;
	private final ImageView imageView;
	private final String name;
	private final Integer tag;
	private AccountBackupAdapter adapter;
	
	AppItemClickListener3(AccountBackupAdapter adapter, UserAppsSync sync, ImageView imageView, String name, Integer tag) {
		this.adapter = adapter;
		this.sync = sync;
		this.imageView = imageView;
		this.name = name;
		this.tag = tag;
	}
	
	@Override
	public final void onClick(View v) {
		// A null, empty or whitespace-only name skips the toast, but the popup opens in every
		// case.
		if (sync.getAppsName() != null && !"".equals(sync.getAppsName().trim())) {
			Toast.makeText(adapter.activity.context, sync.getAppsName(), Toast.LENGTH_SHORT).show();
		}
		AccountBackupActivity.showAppPopup(adapter.activity, imageView, sync, name, tag, AppUrls.userId);
	}
}
