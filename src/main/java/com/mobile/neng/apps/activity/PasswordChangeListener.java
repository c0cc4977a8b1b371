package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserRegistInfo;

/**
 * Save button of UserInfoPanel's change-password dialog. Checks the password fields in order and
 * stops at the first failure with a toast; the dialog stays open unless every check passes. The
 * update goes out as request 3 through RegistRequestThread.
 */
final class PasswordChangeListener implements DialogInterface.OnClickListener {
	private ChangePasswordClickListener owner;
	private final View dialogView;

	PasswordChangeListener(ChangePasswordClickListener owner, View dialogView) {
		this.owner = owner;
		this.dialogView = dialogView;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String oldPassword = ((EditText) dialogView.findViewById(R.id.et_old_password)).getText().toString();
		String newPassword = ((EditText) dialogView.findViewById(R.id.et_new_password)).getText().toString();
		String confirmPassword = ((EditText) dialogView.findViewById(R.id.et_confirm_password)).getText().toString();

		if (oldPassword == null || "".equals(oldPassword)) {
			Toast.makeText(owner.owner.context, R.string.password_change_new_isnull, Toast.LENGTH_SHORT).show();
			return;
		}
		// The old password is checked only when a "password" is stored.
		String storedPassword = owner.owner.prefs.getString("password", "");
		if (storedPassword != null && !"".equals(storedPassword.trim())
				&& !storedPassword.trim().equals(oldPassword.trim())) {
			Toast.makeText(owner.owner.context, "您输入的旧密码不正确，请重新输入！", Toast.LENGTH_SHORT).show();
		} else if (newPassword == null || "".equals(newPassword)) {
			Toast.makeText(owner.owner.context, R.string.password_change_new_isnull, Toast.LENGTH_SHORT).show();
		} else if (newPassword.length() < 6) {
			Toast.makeText(owner.owner.context, R.string.password_less_than_six, Toast.LENGTH_SHORT).show();
		} else if (confirmPassword == null || "".equals(confirmPassword)) {
			Toast.makeText(owner.owner.context, R.string.password_change_new_isnull_2, Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(owner.owner.context, R.string.password_change_new_disaccord, Toast.LENGTH_SHORT).show();
		} else {
			// The other fields are copied from the current loginInfo so the update carries the
			// whole profile. loginInfo must be non-null here.
			UserRegistInfo info = new UserRegistInfo();
			info.setBirthday(owner.owner.loginInfo.getBirthday());
			info.setNickName(owner.owner.loginInfo.getNickName());
			info.setLogPwd(oldPassword);
			info.setLogNewPwd(newPassword);
			info.setLogEmail(owner.owner.loginInfo.getLogEmail());
			info.setTelephone(owner.owner.loginInfo.getTelephone());
			info.setIconPath(owner.owner.loginInfo.getIconPath());
			info.setSex(owner.owner.loginInfo.getSex());
			info.setSignature(owner.owner.loginInfo.getSignature());
			// ProfileUpdateHandler stores sessionKey as the new password once request 3 succeeds.
			owner.owner.newPassword = newPassword;
			new RegistRequestThread(owner.owner, info, 3).start();
			dialog.dismiss();
		}
	}
}
