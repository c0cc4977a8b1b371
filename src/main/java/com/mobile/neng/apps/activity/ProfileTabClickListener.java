/*
 * Jumps the detail view's ViewFlow straight to screen 3 when clicked.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class ProfileTabClickListener implements View.OnClickListener {
	private UserDetailView holder;
	
	ProfileTabClickListener(UserDetailView view) {
		this.holder = view;
	}
	
	@Override
	public final void onClick(View view) {
		holder.viewFlow.jumpToScreen(3);
	}
}
