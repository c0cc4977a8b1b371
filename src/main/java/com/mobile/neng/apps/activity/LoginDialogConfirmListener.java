package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class LoginDialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 所属对象.
     */
    private ProfileEditorHolder owner;

    /**
     * 设置所属对象.
     * 
     * @param owner 所属对象
     */
    LoginDialogConfirmListener(ProfileEditorHolder owner) {
        this.owner = owner;
    }

    /**
     * 恢复保存的用户名并关闭对话框.
     * 
     * @param dialog
     *            DialogInterface
     * @param which
     *            int
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.usernameView.setText(owner.activity.preferences.getString("username", ""));
        dialog.dismiss();
    }

}
