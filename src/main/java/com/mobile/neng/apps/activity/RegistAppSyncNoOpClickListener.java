package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Click listener for RegistAppSyncAdapter whose onClick does nothing; the adapter reference is
 * only stored, never read.
 */
final class RegistAppSyncNoOpClickListener implements View.OnClickListener {
	private RegistAppSyncAdapter owner;
	
	RegistAppSyncNoOpClickListener(final RegistAppSyncAdapter adapter) {
		this.owner = adapter;
	}
	
	@Override
	public final void onClick(final View view) {
	}
}
