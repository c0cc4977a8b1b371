/*
 * Handles the confirm action on a user row. The panel is disabled, then a single-choice dialog
 * opens on the context of the adapter's activity. GroupSelectListener receives the chosen group
 * along with the user, and LayoutEnableCallback receives the panel.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 分组选择确定事件
 *
 */
final class FriendAddConfirmClickListener implements View.OnClickListener {
	/**功能面板*/
	private final LinearLayout layout;
	/**朋友信息*/
	private final UserInfoVO user;
	
	/**
	 * 构造函数
	 * @param layout 当前视图对象
	 * @param user 朋友信息
	 */
	FriendAddConfirmClickListener(CurrentUserInfoAdapter owner, LinearLayout layout, UserInfoVO user) {
		this.owner = owner;
		this.layout = layout;
		this.user = user;
	}

	/**
	 * 事件处理 
	 */
	@Override
	public final void onClick(View v) {
		layout.setEnabled(false);
		DialogFactory.createSingleChoiceDialog(owner.activity.context, 0, new GroupSelectListener(this, user), new LayoutEnableCallback(this, layout), false).show();
	}
	
	/**引用定义*/
	final CurrentUserInfoAdapter owner;
}
