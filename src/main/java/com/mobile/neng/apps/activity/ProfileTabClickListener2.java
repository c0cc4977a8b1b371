/*
 * Jumps the detail view's ViewFlow straight to screen 2 when clicked.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class ProfileTabClickListener2 implements View.OnClickListener {
	private UserDetailView holder;
	
	ProfileTabClickListener2(UserDetailView view) {
		this.holder = view;
	}
	
	@Override
	public final void onClick(View view) {
		holder.viewFlow.jumpToScreen(2);
	}
}
