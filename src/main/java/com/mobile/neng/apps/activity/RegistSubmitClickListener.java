package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class RegistSubmitClickListener implements View.OnClickListener {

	private UserRegistActivity activity;

	RegistSubmitClickListener(UserRegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks the form in order (e-mail present and valid, password present and at least 6
	 * characters, confirmation equal), focusing the first bad field, then registers with
	 * UserRegistThread; RegistResultHandler gets its answer.
	 */
	@Override
	public final void onClick(View view) {
		activity.emails = activity.emailInput.getText().toString().trim();
		activity.password = activity.passwordInput.getText().toString();
		activity.confirmPassword = activity.confirmInput.getText().toString();
		if ("".equals(activity.emails)) {
			activity.emailInput.requestFocus();
			Toast.makeText(activity, "请输入邮箱！", Toast.LENGTH_LONG).show();
		} else if (!FormatUtil.isEmail(activity.emails)) {
			activity.emailInput.requestFocus();
			Toast.makeText(activity, "邮箱格式不正确！", Toast.LENGTH_LONG).show();
		} else if ("".equals(activity.password)) {
			activity.passwordInput.requestFocus();
			Toast.makeText(activity, "请输入密码！", Toast.LENGTH_LONG).show();
		} else if (activity.password.length() < 6) {
			activity.passwordInput.requestFocus();
			Toast.makeText(activity, "密码不能少于6位！", Toast.LENGTH_LONG).show();
		} else if (!activity.password.equals(activity.confirmPassword)) {
			activity.confirmInput.requestFocus();
			Toast.makeText(activity, "两次输入的密码不一致！", Toast.LENGTH_LONG).show();
		} else if (activity.uploading) {
			Toast.makeText(activity, "正在上传头像，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			UserRegistInfo info = new UserRegistInfo();
			info.setLogEmail(activity.emails);
			info.setLogPwd(activity.password);
			info.setIconPath(activity.avatarPath);
			// The phone number typed in the login_link dialog (AvatarPickListener), if any.
			info.setTelephone(activity.noteText);
			new UserRegistThread(activity, info).start();
		}
	}
}
