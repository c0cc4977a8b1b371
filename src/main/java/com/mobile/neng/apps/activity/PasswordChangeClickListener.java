/*
 * Opens the change-password dialog and stores it in owner.dialog, replacing any earlier one there.
 * ChangePasswordListener receives the dialog view, and ClearPasswordListener handles the back
 * button.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;

import java.lang.reflect.Field;

final class PasswordChangeClickListener implements View.OnClickListener {
	final AccountInfoView owner;

	PasswordChangeClickListener(AccountInfoView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		View dialogView = owner.inflater.inflate(
				R.layout.edit_password_layout, null);
		dialogView.setMinimumWidth(1000);
		owner.dialog = new AlertDialog.Builder(owner.context)
				.setTitle("修改密码").setView(dialogView)
				.setPositiveButton("保存",
						new ChangePasswordListener(this, dialogView))
				.setNegativeButton("返回", new ClearPasswordListener(this))
				.create();
		// Replace the dialog's internal button handler
		try {
			// Between create() and show(), the controller's private button handler is replaced
			// with DialogHandlerProxy, so button clicks route through the proxy. Reflection
			// failures are ignored and leave the default handler in place.
			Field field = owner.dialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			Object obj = field.get(owner.dialog);
			Field field1 = obj.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(obj, new DialogHandlerProxy(owner,
					owner.dialog));
		} catch (Exception e) {
		}
		owner.dialog.show();
	}
}
