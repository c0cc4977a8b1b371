/*
 * Makes the query screen's add button clickable again when the dialog is cancelled, undoing the
 * lock QueryClickListener sets before each search.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class QueryCancelListener implements DialogInterface.OnCancelListener {

    private QueryFriendByUserEmailActivity activity;

    QueryCancelListener(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.addButton.setClickable(true);
    }
}
