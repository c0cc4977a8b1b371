/*
 * Click listener that tells the owner UserInfoView2's viewFlow to jump to screen 3 when tapped.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 跳转到第3屏的单击事件监听器.
 */
final class JumpToScreen3ClickListener implements View.OnClickListener {

	private UserInfoView2 owner;

	JumpToScreen3ClickListener(final UserInfoView2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		owner.viewFlow.jumpToScreen(3);
	}

}
