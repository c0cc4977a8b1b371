/*
 * Click listener that builds the share dialog through DialogFactory for the adapter's context and
 * shows it.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class ShowDialogClickListener2 implements View.OnClickListener {
	private AppsPageAdapter owner;

	ShowDialogClickListener2(AppsPageAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		DialogFactory.createShareDialog((BaseActivity) owner.context).show();
	}
	
}
