/*
 * Dialog button listener whose click cancels the dialog, which also fires any cancel listener
 * registered on that dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * 取消按钮监听器。
 * 
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * 外部适配器引用。
     */
    private MessageLongClickListener host;
        
    DialogCancelListener(final MessageLongClickListener host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
