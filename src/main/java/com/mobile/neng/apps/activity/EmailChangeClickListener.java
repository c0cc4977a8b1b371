/*
 * Opens an edit dialog for the account email, reusing the nickname layout and prefilled with the
 * current email. EmailSaveListener receives the EditText and loginInfo, and EmailCancelListener
 * handles the negative button.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.LoginInfoVO;

import java.lang.reflect.Field;

final class EmailChangeClickListener implements View.OnClickListener {
	final AccountInfoView owner;
	private final LoginInfoVO loginInfo;

	EmailChangeClickListener(AccountInfoView owner, LoginInfoVO loginInfo) {
		this.owner = owner;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void onClick(final View v) {
		View dialogView = owner.inflater.inflate(
				R.layout.modify_nickname_layout, null);
		// The layout's EditText uses the id modify_user_signature, the same id the username and
		// introduction dialogs look up.
		final EditText editText = (EditText) dialogView
				.findViewById(R.id.modify_user_signature);

		editText.setText(owner.emailText.getText());
		AlertDialog dialog = new AlertDialog.Builder(owner.context)
				.setTitle("修改邮箱")
				.setView(dialogView)
				.setPositiveButton("确定",
						new EmailSaveListener(this, editText, loginInfo))
				.setNegativeButton("取消",
						new EmailCancelListener(this)).create();
		// Replace the dialog's internal button handler
		try {
			// mAlert is the AlertDialog's private controller, and mHandler is the handler that
			// receives its button messages. Swapping in DialogHandlerProxy routes those clicks
			// through the proxy. This must run after create(), when mAlert exists, and before
			// show(). If either field is missing, the exception is ignored and the default handler
			// stays.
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
