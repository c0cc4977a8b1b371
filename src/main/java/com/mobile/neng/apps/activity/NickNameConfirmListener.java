package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

/**
 * Saves the user name typed in the account page's dialog. ProfileUpdateHandler2 (kind 5) shows
 * it in the user name row once the server has accepted it.
 */
final class NickNameConfirmListener implements DialogInterface.OnClickListener {
	private UsernameChangeClickListener owner;

	private final EditText nameField;

	private final LoginInfoVO loginInfo;

	NickNameConfirmListener(UsernameChangeClickListener owner, EditText nameField, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.nameField = nameField;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.draftValue = nameField.getText().toString();
		// An empty name only toasts; the dialog stays open (its button handler is swapped).
		if (TextUtils.isEmpty(owner.owner.draftValue)) {
			Toast.makeText(owner.owner.context, "用户名不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			// The other profile fields are resent as they are; the password fields stay null.
			UserRegistInfo info = new UserRegistInfo();
			info.setNickName(owner.owner.draftValue);
			info.setSex(loginInfo.getSex());
			info.setLogPwd(null);
			info.setLogNewPwd(null);
			info.setLogEmail(loginInfo.getLogEmail());
			info.setTelephone(loginInfo.getTelephone());
			info.setIconPath(loginInfo.getIconPath());
			info.setSignature(loginInfo.getSignature());
			new UserRegistThread2(owner.owner, info, 5).start();
			dialog.dismiss();
		}
	}
}
