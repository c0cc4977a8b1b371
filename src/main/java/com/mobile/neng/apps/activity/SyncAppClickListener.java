/*
 * Starts an AppBackupThread for one synced app from the account backup popup, passing the app, its
 * tag and list index. The popup is closed first; while the activity's canLoad is false no thread
 * starts and a toast asks the user to wait for data to load.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class SyncAppClickListener implements View.OnClickListener
{
	private final UserAppsSync sync;
	private final String tag;
	private final int index;
	private AccountBackupActivity activity;

	/*
	 * default constructor.
	 */
	SyncAppClickListener(AccountBackupActivity activity, UserAppsSync sync,
			String tag, int index) {
		super();
		this.activity = activity;
		this.sync = sync;
		this.tag = tag;
		this.index = index;
	}

	/*
	 * override method, process user's click.
	 */
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		/* 通过线程发出同步请求 */
		if (this.activity.canLoad) {
			if (this.sync.getAppsState() == -1) {
				this.activity.apkPackage = this.sync.getAppsPackage();
			}
			new AppBackupThread(this.activity, this.sync, this.tag, this.index).start();
		} else {
			/* 数据尚未载入, 提示用户 */
			Toast.makeText(this.activity.context, "数据载入中,请稍后进行此操作...",
					Toast.LENGTH_SHORT).show();
		}
	}

}
