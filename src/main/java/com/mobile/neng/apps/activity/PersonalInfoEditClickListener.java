package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.vo.LoginInfoVO;

/**
 * Opens UserInfoPanel's gender choice (male, female, other). SexSelectListener records the
 * choice, and the OK button sends it through RegisterConfirmListener (request 1).
 */
final class PersonalInfoEditClickListener implements View.OnClickListener {
	final UserInfoPanel owner;
	private final LoginInfoVO loginInfo;

	PersonalInfoEditClickListener(UserInfoPanel owner, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(View v) {
		// sex is 1 for male and 2 for female; anything else preselects "other".
		int checked = owner.sex == 1 ? 0 : (owner.sex == 2 ? 1 : 2);
		new AlertDialog.Builder(owner.context).setTitle("修改性别")
				.setSingleChoiceItems(new String[] { "男", "女", "其他" }, checked, new SexSelectListener(this))
				.setPositiveButton("确定", new RegisterConfirmListener(this, loginInfo))
				.setNegativeButton("取消", new DismissDialogListener(this)).show();
	}
}
