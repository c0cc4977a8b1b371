/*
 * Dialog click listener that, for any button index, starts a FriendListHolder with the
 * DeleteConfirmClickListener's host and the stored package name.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class RetryDownloadListener implements DialogInterface.OnClickListener {
    private DeleteConfirmClickListener owner;
    private final String packageName;

    RetryDownloadListener(DeleteConfirmClickListener owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // A new FriendListHolder is started on every click, so repeated clicks start more than
        // one.
        new FriendListHolder(this.owner.host, this.packageName).start();
    }
}
