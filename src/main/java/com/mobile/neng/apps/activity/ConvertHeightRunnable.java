/*
 * Records the height of one grid row into adapter.convertViewHeight, which AppsListHandler2 uses
 * as the scroll step when rotating rows.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.util.Logger;

final class ConvertHeightRunnable implements Runnable {
	private AppsGridAdapter3 adapter;
	private final View convertView;

	ConvertHeightRunnable(AppsGridAdapter3 adapter, View convertView) {
		this.adapter = adapter;
		this.convertView = convertView;
	}

	@Override
	public final void run() {
		// Only the first nonzero measurement is kept. If the view is not laid out yet, it reads 0
		// and a later run tries again.
		if (adapter.convertViewHeight == 0) {
			adapter.convertViewHeight = convertView.getHeight();

			Logger.debug(new StringBuilder("convertViewHeight:").append(
					adapter.convertViewHeight).toString());
		}
	}
}
