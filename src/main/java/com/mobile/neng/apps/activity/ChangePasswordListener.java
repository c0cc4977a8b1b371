/*
 * Positive-button handler of the change-password dialog. It reads the old, new and confirm fields
 * and checks them in order: old empty, old differing from the stored "password" preference, new
 * empty, new shorter than six characters, confirm empty, new and confirm differing. The first
 * failed check shows a toast and stops. When all pass, it stores the three values on the
 * AccountInfoView, builds a UserRegistInfo from loginInfo plus the passwords, starts
 * UserRegistThread2 with mode 3 and dismisses the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class ChangePasswordListener implements
		DialogInterface.OnClickListener {
	private PasswordChangeClickListener owner;
	private final View dialogView;

	ChangePasswordListener(PasswordChangeClickListener owner,
			View dialogView) {
		this.owner = owner;
		this.dialogView = dialogView;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String oldPassword = ((EditText) dialogView
				.findViewById(R.id.et_old_password))
				.getText().toString();
		String newPassword = ((EditText) dialogView
				.findViewById(R.id.et_new_password))
				.getText().toString();
		String confirmPassword = ((EditText) dialogView
				.findViewById(R.id.et_confirm_password))
				.getText().toString();
		
		if (oldPassword == null
				|| "".equals(oldPassword)) {
			Toast.makeText(owner.owner.context,
					R.string.password_change_new_isnull,
					Toast.LENGTH_SHORT).show();
		} else {
			String oldPasswordView = owner.owner.prefs.getString(
							"password", "");
			// The old-password check is skipped when no password is stored. Both sides are
			// trimmed, so a stored " abc " matches a typed "abc".
			if (oldPasswordView != null
					&& !"".equals(oldPasswordView
							.trim())&&!oldPasswordView.trim().equals(oldPassword.trim())) {
				Toast.makeText(
						owner.owner.context,
						"您输入的旧密码不正确，请重新输入！",
						Toast.LENGTH_SHORT).show();
			}
			else if (newPassword == null || "".equals(newPassword)) {
				Toast.makeText(owner.owner.context,
						R.string.password_change_new_isnull,
						Toast.LENGTH_SHORT).show();
			} else if (newPassword != null
					&& newPassword.length() < 6) {
				Toast.makeText(owner.owner.context,
						R.string.password_less_than_six,
						Toast.LENGTH_SHORT).show();
			} else if (confirmPassword == null
					|| "".equals(confirmPassword)) {
				Toast.makeText(owner.owner.context,
						R.string.password_change_new_isnull_2,
						Toast.LENGTH_SHORT).show();
			} else {
				if (!newPassword.equals(confirmPassword)) {
					Toast.makeText(owner.owner.context,
							R.string.password_change_new_disaccord,
							Toast.LENGTH_SHORT).show();
				} else {
					owner.owner.newPassword = newPassword;
					owner.owner.oldPassword = oldPassword;
					owner.owner.confirmPassword = confirmPassword;
					// The other profile fields are copied from loginInfo so the update carries the
					// current profile, including a telephone filled in from AppUrls.telephone by
					// showLoginInfo.
					UserRegistInfo oldInfo = new UserRegistInfo();
					oldInfo.setBirthday(owner.owner.loginInfo.getBirthday());
					oldInfo.setNickName(owner.owner.loginInfo.getNickName());
					oldInfo.setLogPwd(owner.owner.oldPassword);
					oldInfo.setLogNewPwd(owner.owner.newPassword);
					oldInfo.setLogEmail(owner.owner.loginInfo.getLogEmail());
					oldInfo.setTelephone(owner.owner.loginInfo.getTelephone());
					oldInfo.setIconPath(owner.owner.loginInfo.getIconPath());
					oldInfo.setSex(owner.owner.loginInfo.getSex());
					oldInfo.setSignature(owner.owner.loginInfo.getSignature());
					UserRegistThread2 updateTask2 = new UserRegistThread2(owner.owner, oldInfo, 3);
					updateTask2.start();
					dialog.dismiss();
				}
			}
		}
	}
}
