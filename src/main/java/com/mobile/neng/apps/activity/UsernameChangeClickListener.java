/*
 * Opens a dialog to change the username, prefilled from the owner's usernameText.
 * NickNameConfirmListener receives the EditText and loginInfo for the confirm button, and
 * LoginDialogConfirmListener handles the negative button.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.LoginInfoVO;

import java.lang.reflect.Field;

final class UsernameChangeClickListener implements View.OnClickListener {
	final AccountInfoView owner;
	private final LoginInfoVO loginInfo;

	UsernameChangeClickListener(AccountInfoView owner,
			LoginInfoVO loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(final View v) {
		View dialogView = owner.inflater.inflate(
				R.layout.modify_nickname_layout, null);
		// Uses the modify_user_signature id from the nickname layout, the same lookup the email
		// dialog performs.
		final EditText editText = (EditText) dialogView
				.findViewById(R.id.modify_user_signature);

		editText.setText(owner.usernameText.getText());

		AlertDialog dialog = new AlertDialog.Builder(owner.context)
				.setTitle("修改用户名")
				.setView(dialogView)
				.setPositiveButton("确定",
						new NickNameConfirmListener(this, editText, loginInfo))
				.setNegativeButton("取消",
						new LoginDialogConfirmListener(this)).create();
		// Replace the dialog's internal button handler
		try {
			// Between create() and show(), the AlertDialog's private controller (mAlert) has its
			// button handler (mHandler) replaced by DialogHandlerProxy, so button clicks go
			// through the proxy instead of the default handler. Any reflection failure is
			// swallowed, and the dialog keeps its default behaviour.
			Field field = dialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			Object obj = field.get(dialog);
			Field field1 = obj.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(obj, new DialogHandlerProxy(owner,
					dialog));
		} catch (Exception e) {
		}
		dialog.show();
	}
}
