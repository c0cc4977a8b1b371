package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.EventLogger;

final class MyAppsClickListener implements View.OnClickListener {

    private BaseActivity activity;

    MyAppsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.logEvent(activity.context, "more_my_apps",
                "more");
        // With an avatar URL set, message 106 goes to uiHandler; otherwise 124 goes to
        // taskHandler. Nothing is sent while uiHandler is null.
        if (activity.uiHandler != null) {
            if (AppUrls.userId != null
                    && !"".equals(AppUrls.userId)) {
                activity.uiHandler
                        .sendEmptyMessage(106);
            } else {
                activity.taskHandler.sendEmptyMessage(124);
            }
        }
        // Message 201 is posted after 50 ms in every case.
        activity.popupHandler.sendEmptyMessageDelayed(
                201, 50);
    }
}
