package com.mobile.neng.apps.activity;

import android.view.View;

final class MessageTagClickListener implements View.OnClickListener {

    private BaseActivity activity;

    MessageTagClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Sends 105 only when mainHandler exists. 201 is posted 50 ms later regardless.
        if (activity.mainHandler != null) {
            activity.mainHandler.sendEmptyMessage(105);
        }
        activity.handler.sendEmptyMessageDelayed(
                201, 50);
    }
}
