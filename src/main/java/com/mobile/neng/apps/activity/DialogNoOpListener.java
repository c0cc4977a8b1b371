/*
 * Dialog button listener whose click runs no code of its own, so pressing the button has only the
 * dialog's default effect.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * 取消按钮监听器。
 * 
 */
final class DialogNoOpListener implements DialogInterface.OnClickListener {
    /**
     * 外部适配器引用。
     */
    private MessageLongClickListener host;
    
    DialogNoOpListener(final MessageLongClickListener host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 忽略
    }
}
