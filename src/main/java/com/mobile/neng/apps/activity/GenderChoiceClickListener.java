/*
 * Shows a single-choice gender dialog built from R.array.sex. GenderSelectListener receives item
 * clicks, and RegisterConfirmListener2 receives the confirm button along with loginInfo.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.LoginInfoVO;

final class GenderChoiceClickListener implements View.OnClickListener {
	final AccountInfoView owner;
	private final LoginInfoVO loginInfo;

	GenderChoiceClickListener(AccountInfoView owner, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(final View v) {
		// The checked item is owner.sex - 1, so sex 1 checks the first entry. Sex 0 passes -1,
		// which leaves nothing checked.
		AlertDialog dialog = new AlertDialog.Builder(owner.context)
				.setTitle("修改个人信息")
				.setSingleChoiceItems(R.array.sex,
						(owner.sex - 1),
						new GenderSelectListener(this))
				.setPositiveButton("确定",
						new RegisterConfirmListener2(this, loginInfo))
				.setNegativeButton(
						"取消",
						new DismissDialogListener5(this))
				.create();
		dialog.show();
	}
}
