/*
 * Opens the change-password dialog. It inflates the form, builds an AlertDialog with save and back
 * buttons, stores it in owner.dialog and shows it.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.R;

import java.lang.reflect.Field;

/**
 * 个人信息界面中修改密码按钮的单击动作
 */
final class ChangePasswordClickListener implements OnClickListener{
	final UserInfoPanel owner;
	ChangePasswordClickListener(UserInfoPanel owner){
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		View view = owner.inflater.inflate(R.layout.account_change_pwd, null);
		view.setMinimumWidth(1000);
		owner.dialog = new AlertDialog.Builder(owner.context)
		.setTitle("修改密码")
		.setView(view)
		.setPositiveButton("保存", new PasswordChangeListener(this, view))
		.setNegativeButton("返回", new ClearPendingDialogListener(this))
		.create();
		// The reflection into the dialog's mAlert and its mHandler needs the dialog to exist
		// already, so it runs after create() and before show(). If any exception occurs, the
		// dialog keeps its own button handler.
		try {
			Field field = owner.dialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			// 获得mAlert变量的值
			Object obj = field.get(owner.dialog);
			field = obj.getClass().getDeclaredField("mHandler");
			field.setAccessible(true);
			// 修改mHandler变量的值，使用新的ButtonHandler类
			field.set(obj, new DialogButtonHandler(owner, owner.dialog));
		} catch (Exception e) {
		}	
		owner.dialog.show();
	}
}
