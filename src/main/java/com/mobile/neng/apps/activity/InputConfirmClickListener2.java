/*
 * Opens the phone-edit dialog filled with the panel's current phone text, trimmed, or with an
 * empty string when getText() is null. RegisterPhoneCallback is passed as the dialog's callback.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.config.DialogFactory;

/**
 * 个人信息界面中注册手机文本框(其实不是输入框)的单击动作
 */
final class InputConfirmClickListener2 implements OnClickListener {
	
	final UserInfoPanel owner;
	InputConfirmClickListener2(UserInfoPanel owner){
		this.owner = owner;
	}

	public final void onClick(View v) {
		String tempPhone = owner.telephoneView.getText() == null? "" : owner.telephoneView.getText().toString().trim();
		DialogFactory.createPhoneEditDialog(owner.context,owner.telephoneView, tempPhone, new RegisterPhoneCallback(this)).show();
	}
}
