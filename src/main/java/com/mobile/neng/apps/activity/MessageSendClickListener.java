/*
 * Turns a tap into handler messages on the activity: code 104 to uiHandler and a delayed 201 to
 * popupHandler. This is the same 201 posting the about and share entries use.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class MessageSendClickListener implements View.OnClickListener {

    private BaseActivity activity;

    MessageSendClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Sends 104 only when uiHandler exists. 201 follows after 50 ms either way.
        if (activity.uiHandler != null) {
            activity.uiHandler.sendEmptyMessage(104);
        }
        activity.popupHandler.sendEmptyMessageDelayed(
                201, 50);
    }

}
