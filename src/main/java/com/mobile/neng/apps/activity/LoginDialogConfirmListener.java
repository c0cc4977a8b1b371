/*
 * Dialog button listener that puts the saved username back into the owner's owner's username
 * field, then dismisses the dialog. The username is read from the preference, with an empty-string
 * default when none is saved.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class LoginDialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 所属对象.
     */
    private UsernameChangeClickListener owner;

    /**
     * 设置所属对象.
     * 
     * @param owner 所属对象
     */
    LoginDialogConfirmListener(UsernameChangeClickListener owner) {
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
        owner.owner.usernameText.setText(owner.owner.prefs.getString("username", ""));
        dialog.dismiss();
    }

}
