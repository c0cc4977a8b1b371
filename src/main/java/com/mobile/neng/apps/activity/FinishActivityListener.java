/*
 * Dialog click listener that finishes the activity reached through NengInfoClickListener's owner,
 * whatever button index is passed.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    private NengInfoClickListener holder;

    FinishActivityListener(NengInfoClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        this.holder.owner.activity.finish();
    }
}
