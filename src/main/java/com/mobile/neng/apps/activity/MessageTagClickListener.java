/*
 * Turns a tap into handler messages: code 105 to uiHandler when it exists, and a delayed 201 to
 * popupHandler, as the send entry does with 104.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class MessageTagClickListener implements View.OnClickListener {

    private BaseActivity activity;

    MessageTagClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Sends 105 only when uiHandler exists. 201 is posted 50 ms later regardless.
        if (activity.uiHandler != null) {
            activity.uiHandler.sendEmptyMessage(105);
        }
        activity.popupHandler.sendEmptyMessageDelayed(
                201, 50);
    }
}
