/*
 * Confirm-button listener that builds a UserRegistInfo from the chosen sex and the login info,
 * then starts UserRegistThread2 with argument 1 to submit it.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class RegisterConfirmListener2 implements DialogInterface.OnClickListener {
	private final LoginInfoVO loginInfo;
	private GenderChoiceClickListener host;

	RegisterConfirmListener2(GenderChoiceClickListener host, LoginInfoVO loginInfo ) {
		this.host = host;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		UserRegistInfo registInfo = new UserRegistInfo();
		// sex is read from the same owner field that GenderSelectListener sets, so the choice made
		// there is what gets sent.
		registInfo.setSex(this.host.owner.sex);
		registInfo.setNickName(this.loginInfo.getNickName());
		// Both password fields are left null. The nickname, email, telephone, icon path and
		// signature are copied from loginInfo.
		registInfo.setLogPwd(null);
		registInfo.setLogNewPwd(null);
		registInfo.setLogEmail(this.loginInfo.getLogEmail());
		registInfo.setTelephone(this.loginInfo.getTelephone());
		registInfo.setIconPath(this.loginInfo.getIconPath());
		registInfo.setSignature(this.loginInfo.getSignature());
		UserRegistThread2 updateTask = new UserRegistThread2(this.host.owner, registInfo,
				1);
		updateTask.start();
	}

}
