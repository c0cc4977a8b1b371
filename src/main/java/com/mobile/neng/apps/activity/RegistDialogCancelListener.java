package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class RegistDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * 所属对象.
     */
    private AccountDialogClickListener owner;

    /**
     * 构造取消对话框的监听器.
     * 
     * @param owner AccountDialogClickListener
     */
    RegistDialogCancelListener(AccountDialogClickListener owner) {
        this.owner = owner;
    }

    /**
     * 对话框点击.
     * 
     * @param dialog DialogInterface
     * @param which int
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
