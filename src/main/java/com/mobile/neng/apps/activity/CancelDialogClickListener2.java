/*
 * Dialog button listener that cancels the adapter's follow dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
    private WeiboListViewAdapter adapter;

    CancelDialogClickListener2(WeiboListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancels the adapter's followDialog field rather than the dialog argument, whichever
        // button was pressed.
        this.adapter.followDialog.cancel();
    }
}
