/*
 * Click listener whose onClick is empty, so any tap on its view is ignored.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 单击不作响应.
 */
final class NoOpClickListener42 implements View.OnClickListener {

	private UserInfoView2 owner;

	NoOpClickListener42(final UserInfoView2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

	}

}
