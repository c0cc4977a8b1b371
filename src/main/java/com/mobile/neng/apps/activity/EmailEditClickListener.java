package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.LoginInfoVO;

import java.lang.reflect.Field;

/**
 * Opens a dialog for editing the email, prefilled with the value currently shown.
 */
final class EmailEditClickListener implements View.OnClickListener {
    final UserInfoPanel host;
    private final LoginInfoVO loginInfo;

    EmailEditClickListener(UserInfoPanel host, LoginInfoVO loginInfo) {
        this.host = host;
        this.loginInfo = loginInfo;
    }

    public void onClick(View v) {
        final View view = host.inflater.inflate(R.layout.settings_email_edit, null);
        final EditText newEmail = (EditText) view.findViewById(R.id.settings_new_email);
        newEmail.setText(host.emailView.getText());

        final AlertDialog dialog = new AlertDialog.Builder(host.context).setTitle("修改邮箱").setView(view).setPositiveButton("确定", new EmailConfirmListener(this, newEmail, loginInfo)).setNegativeButton("取消", new SettingsEmailResetListener(this)).create();
        // Swaps the dialog's internal handler for a DialogButtonHandler through reflection on the
        // private fields mAlert and mHandler. This must happen after create() and before show().
        // If either field is absent, the exception is swallowed and the dialog keeps its default
        // handler.
        try {
            Field mAlert = dialog.getClass().getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object obj = mAlert.get(dialog);

            Field mHandler = obj.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            mHandler.set(obj, new DialogButtonHandler(host, dialog));

        } catch (Exception e) {
        }
        dialog.show();
    }
}
