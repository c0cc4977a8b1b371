/*
 * Shows the dialog's text as the owner's signature, then starts a RegistRequestThread with a
 * UserRegistInfo carrying the new signature plus nickname, email, telephone, icon path and sex
 * copied from the current login info.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class SignatureSaveDialogListener implements DialogInterface.OnClickListener {
	private IntroductionEditClickListener holder;
	
	private final EditText input;
	private final LoginInfoVO loginInfo;
	
	SignatureSaveDialogListener(IntroductionEditClickListener holder, EditText input, LoginInfoVO loginInfo) {
		this.holder = holder;
		this.input = input;
		this.loginInfo = loginInfo;
	}
	
	@Override
	public final void onClick(DialogInterface uselessParam1, int uselessIntParam) {
		holder.owner.signatureView.setText(input.getText());
		UserRegistInfo registInfo = new UserRegistInfo();
		registInfo.setSignature(input.getText().toString());
		registInfo.setNickName(loginInfo.getNickName());
		// Both password fields are sent as null in this request.
		registInfo.setLogPwd(null);
		registInfo.setLogNewPwd(null);
		registInfo.setLogEmail(loginInfo.getLogEmail());
		registInfo.setTelephone(loginInfo.getTelephone());
		registInfo.setIconPath(loginInfo.getIconPath());
		registInfo.setSex(loginInfo.getSex());
		
		// The signature view was already updated above, before this request starts, so it shows
		// the new text regardless of how the request ends.
		new RegistRequestThread(holder.owner, registInfo, 0).start();
	}
}
