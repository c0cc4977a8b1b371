/*
 * Closes the screen when a dialog is cancelled, by finishing the adapter's context.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    private WeiboListViewAdapter adapter;

    FinishOnCancelListener(WeiboListViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter's context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        ((Activity)this.adapter.context).finish();
    }
}
