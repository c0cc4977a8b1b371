/*
 * Confirms the email edit dialog by checking the entered address for emptiness and format. Only a
 * valid address is shown in the host's email view and sent in a RegistRequestThread, along with
 * the other fields copied from the login info. Dismiss is then called.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class EmailConfirmListener implements DialogInterface.OnClickListener {
	private EmailEditClickListener owner;
	private final EditText emailField;
	private final LoginInfoVO loginInfo;

	EmailConfirmListener(EmailEditClickListener owner,
			EditText emailField, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.emailField = emailField;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The raw text is stored on the host before validation, so an empty or invalid entry still
		// replaces host.email.
		owner.host.email = emailField.getText().toString();
		if (TextUtils.isEmpty(owner.host.email)) {
			Toast.makeText(owner.host.context, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!FormatUtil.isEmail(owner.host.email)) {
			Toast.makeText(owner.host.context, R.string.invalid_email, Toast.LENGTH_LONG)
					.show();
		} else {
			owner.host.emailView.setText(owner.host.email);
			UserRegistInfo userRegistInfo = new UserRegistInfo();
			userRegistInfo.setNickName(loginInfo.getNickName());
			userRegistInfo.setSex(loginInfo.getSex());
			// Both password fields stay null, and every other field repeats loginInfo, so only the
			// email differs from the stored values.
			userRegistInfo.setLogPwd(null);
			userRegistInfo.setLogNewPwd(null);
			userRegistInfo.setLogEmail(owner.host.email);
			userRegistInfo.setTelephone(loginInfo.getTelephone());
			userRegistInfo.setIconPath(loginInfo.getIconPath());
			userRegistInfo.setSignature(loginInfo.getSignature());
			(new RegistRequestThread(
					owner.host, userRegistInfo, 6)).start();
			dialog.dismiss();
		}
	}
}
