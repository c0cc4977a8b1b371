/*
 * Click listener that ignores every click, so a view given it does nothing when tapped.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 单击不作响应.
 */
final class NoOpClickListener1 implements View.OnClickListener {

	private UserInfoView2 owner;

	NoOpClickListener1(final UserInfoView2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

	}

}
