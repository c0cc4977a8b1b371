package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.LoginInfoVO;

import java.lang.reflect.Field;

/**
 * User name of UserInfoPanel: opens a dialog to change it. Save goes through
 * NicknameConfirmListener (request 5), cancel puts the stored name back.
 */
final class NicknameEditClickListener implements View.OnClickListener {
	final UserInfoPanel owner;
	private final LoginInfoVO loginInfo;

	NicknameEditClickListener(UserInfoPanel owner, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(final View v) {
		View dialogView = owner.inflater.inflate(R.layout.modify_nickname_layout, null);
		EditText editText = (EditText) dialogView.findViewById(R.id.modify_user_signature);
		editText.setText(owner.usernameView.getText());
		AlertDialog dialog = new AlertDialog.Builder(owner.context).setTitle("修改用户名").setView(dialogView)
				.setPositiveButton("确定", new NicknameConfirmListener(this, editText, loginInfo))
				.setNegativeButton("取消", new ClearUsernameClickListener(this)).create();
		// The buttons must not close the dialog by themselves, so an empty name can be corrected.
		// If the reflective swap fails, the dialog keeps its default handler.
		try {
			Field field = dialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			Object obj = field.get(dialog);
			Field field1 = obj.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(obj, new DialogButtonHandler(owner, dialog));
		} catch (Exception e) {
		}
		dialog.show();
	}
}
