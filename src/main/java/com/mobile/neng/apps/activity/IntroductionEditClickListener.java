package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.LoginInfoVO;

/**
 * Introduction row of UserInfoPanel: opens a dialog to edit the signature. Saving shows the new
 * text and sends the profile with it (SignatureSaveDialogListener).
 */
final class IntroductionEditClickListener implements View.OnClickListener {
	final UserInfoPanel owner;
	private final LoginInfoVO loginInfo;

	IntroductionEditClickListener(UserInfoPanel owner, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(final View v) {
		View dialogView = this.owner.inflater.inflate(
				R.layout.modify_user_signature_layout, null);
		// The 1000 is in pixels.
		dialogView.setMinimumWidth(1000);
		final EditText editText = (EditText) dialogView
				.findViewById(R.id.modify_user_signature);

		editText.setText(this.owner.signatureView.getText());

		new AlertDialog.Builder(owner.context).setTitle("您的介绍")
				.setView(dialogView)
				.setPositiveButton("保存",
						new SignatureSaveDialogListener(this, editText, loginInfo))
				.setNegativeButton("返回",
						new SignatureCancelDialogListener(this)).create().show();
	}
}
