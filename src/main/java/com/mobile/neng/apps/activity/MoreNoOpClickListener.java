/*
 * Click listener for the More screen whose onClick does nothing; the activity reference is only
 * stored.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class MoreNoOpClickListener implements View.OnClickListener {
	private MoreActivity owner;
	
	MoreNoOpClickListener(final MoreActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(final View view) {
	}
}
