/*
 * Puts a synced app's icon into its row of the account backup list, finding the ImageView tagged
 * with the app's id and stopping early if the list or the view is gone.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.UserAppsSync;

/*
 * class ShowAppIconRunnable2
 */
final class ShowAppIconRunnable2 implements Runnable
{

	/*
	 * property definition.
	 */
	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	/*
	 * default constructor.
	 */
	ShowAppIconRunnable2(AccountBackupActivity activity, UserAppsSync sync) {
		super();
		this.activity = activity;
		this.sync = sync;
	}

	/*
	 * override method.
	 */
	@Override
	public void run() {
		if (this.activity.appsListView == null) {
			return;
		}
		ImageView icon = (ImageView) this.activity.appsListView
				.findViewWithTag(this.sync.getId());
		if (icon == null) {
			return;
		}
		// A recycled bitmap can no longer be drawn, so it is treated like a missing one and the
		// activity loads the local icon instead.
		if (this.sync.getIcon() != null && !this.sync.getIcon().isRecycled()) {
			// Both branches act only while activeIndex is 1, so a run after activeIndex has
			// changed leaves the view untouched.
			if (activity.activeIndex == 1) {
				icon.setImageBitmap(this.sync.getIcon());
			}
		} else {
			if (activity.activeIndex == 1) {
				activity.loadLocalIcon(this.sync);
			}
		}
	}

}
