/*
 * Shows an icon loaded by AppIconLoadThread3 in the host grid by setting the bitmap as the
 * background of the ImageView tagged with the app's id.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mobile.neng.apps.vo.AppsInfo;

final class SetBackgroundRunnable implements Runnable
{

	/*
	 * property definition.
	 */
	private AppIconLoadThread3 holder;
	private final AppsInfo info;

	/*
	 * default constructor.
	 */
	SetBackgroundRunnable(AppIconLoadThread3 holder, AppsInfo info) {
		super();
		this.holder = holder;
		this.info = info;
	}

	/*
	 * override method.
	 */
	public void run() {
		ImageView icon = (ImageView) this.holder.host.gridView
				.findViewWithTag(this.info.getId());
		// findViewWithTag only finds attached views, so a cell not on screen is skipped.
		if (icon != null) {
			icon.setBackgroundDrawable(new BitmapDrawable(this.info.getIcon()));
		}
	}

}
