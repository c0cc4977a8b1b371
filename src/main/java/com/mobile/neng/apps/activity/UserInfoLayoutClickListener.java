/*
 * Follow handler that disables the tapped layout, so it ignores further taps while disabled, and
 * starts UserFollowThread2 for this user with the argument 2.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 发送关注
 */
final class UserInfoLayoutClickListener implements View.OnClickListener {
	private final UserInfoVO vo;
	private FollowingListAdapter adapter;
	private final LinearLayout layout;
	
	UserInfoLayoutClickListener(FollowingListAdapter adapter, LinearLayout layout, UserInfoVO vo) {
		this.adapter = adapter;
		this.layout = layout;
		this.vo = vo;
	}
	
	@Override
	public final void onClick(View v) {
		layout.setEnabled(false);
		new UserFollowThread2(adapter.activity, vo, 2).start();
	}
}
