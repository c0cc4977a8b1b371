/*
 * Positive-button handler of the nickname edit dialog. It copies the typed name to the owning
 * activity; for a non-empty name it shows it in the username view, builds a UserRegistInfo from
 * the current login info with the new nickname and no passwords, starts a RegistRequestThread with
 * argument 5 and dismisses the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class NicknameConfirmListener implements DialogInterface.OnClickListener {
	
	private NicknameEditClickListener owner;
	
	private final EditText nameInput;
	private final LoginInfoVO loginInfo;
	
	NicknameConfirmListener(NicknameEditClickListener owner, EditText nameInput, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.nameInput = nameInput;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The typed text is stored before the check below, so an empty entry still overwrites
		// nickname.
		owner.owner.nickname = nameInput.getText().toString();
		
		// An empty name only shows a toast; no update is started and the dismiss call is skipped.
		if (TextUtils.isEmpty(owner.owner.nickname)) {
			Toast.makeText(owner.owner.context, "用户名不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			owner.owner.usernameView.setText(owner.owner.nickname);
			
			// Every field except the nickname and the two null passwords is copied from the login
			// info, so only the name changes.
			UserRegistInfo userInfo = new UserRegistInfo();
			userInfo.setNickName(owner.owner.nickname);
			userInfo.setSex(this.loginInfo.getSex());
			userInfo.setLogPwd(null);
			userInfo.setLogNewPwd(null);
			userInfo.setLogEmail(this.loginInfo.getLogEmail());
			userInfo.setTelephone(this.loginInfo.getTelephone());
			userInfo.setIconPath(this.loginInfo.getIconPath());
			userInfo.setSignature(this.loginInfo.getSignature());

			// 异步更新用户信息
			new RegistRequestThread(owner.owner, userInfo, 5).start();
			
			dialog.dismiss();
		}
	}
}
