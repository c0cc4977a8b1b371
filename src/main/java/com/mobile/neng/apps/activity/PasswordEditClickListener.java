/*
 * Builds the change-password dialog for UpdateUserInfoActivity, with PasswordChangeListener2 on
 * Save and ClearPasswordListener2 on Back. Before showing the dialog, it uses reflection to
 * replace the handler inside the platform AlertDialog with an AlertDialogHandler bound to the
 * activity and the dialog.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import java.lang.reflect.Field;

import com.mobile.neng.apps.R;

final class PasswordEditClickListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    PasswordEditClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = this.activity.inflater.inflate(R.layout.update_user_psw, null);
        // The dialog content is forced to a minimum width of 1000 pixels.
        dialogView.setMinimumWidth(1000);
        this.activity.passwordDialog = (new AlertDialog.Builder(this.activity)).setTitle("修改密码").setView(dialogView).setPositiveButton("保存", new PasswordChangeListener2(this, dialogView)).setNegativeButton("返回", new ClearPasswordListener2(this)).create();

        // Swap the dialog's internal button handler for a custom one
        try {
            // mAlert and mHandler are private fields of the platform AlertDialog implementation.
            // If either lookup or the assignment throws, the exception is ignored and the dialog
            // is shown with its stock button handling.
            Field alertField = this.activity.passwordDialog.getClass().getDeclaredField("mAlert");
            alertField.setAccessible(true);
            Object alert = alertField.get(this.activity.passwordDialog);
            Field handlerField = alert.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(alert, new AlertDialogHandler(this.activity, this.activity.passwordDialog));
        }
        catch(Exception e) {
            ;
        }

        this.activity.passwordDialog.show();
    }
}
