package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.mobile.neng.apps.R;

/**
 * "Forgot password" on the login screen: asks for the account e-mail in a dialog. The positive
 * button sends it to userRetrievePwdUrl through RetrievePasswordListener.
 */
final class AccountDialogClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	AccountDialogClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AutoCompleteTextView emailInput = new AutoCompleteTextView(activity);
		emailInput.setSingleLine(true);
		emailInput.setHint("请输入注册时使用的邮箱");
		// Starts without focus, so it shows the hint drawable until it is touched.
		emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
				activity.getResources().getDrawable(R.drawable.icon_celltext_bg), null);
		emailInput.setOnFocusChangeListener(new FocusDrawableListener(this, emailInput));
		new AlertDialog.Builder(activity).setTitle("找回密码").setView(emailInput)
				.setPositiveButton("确定", new RetrievePasswordListener(this, emailInput))
				.setNegativeButton("取消", new RegistDialogCancelListener(this)).show();
	}
}
