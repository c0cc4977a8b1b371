package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.util.EventLogger;

final class ShareDialogClickListener implements View.OnClickListener {

    private BaseActivity activity;

    ShareDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the share dialog, then posts message 201 (close the panel) to popupHandler 50 ms later.
     */
    @Override
    public final void onClick(View view) {
        EventLogger.logEvent(activity.context, "more_share",
                "more");
        DialogFactory.createShareDialog(activity).show();
        activity.popupHandler.sendEmptyMessageDelayed(
                201, 50);
    }
}
