/*
 * Click listener that opens the BackupGridAdapter's choice dialog 2 on any click.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	private BackupGridAdapter host;

	TabClickListener(BackupGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View arg0) {
		this.host.showChoiceDialog(2);
	}
}
