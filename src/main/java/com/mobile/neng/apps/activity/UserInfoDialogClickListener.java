/*
 * Opens a single-choice dialog for a following-list user. It first disables the tapped layout, so
 * that layout ignores clicks while disabled. The choice goes to AppInstallChoiceListener, and the
 * layout is handed to LayoutEnableCallback2.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 用户信息详情点击事件
 */
final class UserInfoDialogClickListener implements View.OnClickListener {
	final FollowingListAdapter adapter;
	private final UserInfoVO vo;
	private final LinearLayout layout;
	UserInfoDialogClickListener(FollowingListAdapter adapter, LinearLayout layout, UserInfoVO vo) {
		this.adapter = adapter;
		this.layout = layout;
		this.vo = vo;
	}
	
	@Override
	public final void onClick(View v) {
		layout.setEnabled(false);
		DialogFactory.createSingleChoiceDialog(adapter.activity.context, 0, new AppInstallChoiceListener(this, vo), new LayoutEnableCallback2(this, layout), false).show();
	}
}
