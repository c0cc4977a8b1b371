/*
 * On any touch, posts message 201 to popupHandler with no delay and hides the login panel.
 */
package com.mobile.neng.apps.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchHideListener implements View.OnTouchListener {

    private BaseActivity activity;

    TouchHideListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.popupHandler.sendEmptyMessageDelayed(
                201, 0);
        activity.loginPanel.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}
