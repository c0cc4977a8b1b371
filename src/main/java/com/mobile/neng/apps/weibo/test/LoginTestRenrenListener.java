/*
 * Renren authorization callback for the login test. Completion, cancel and cancelled-auth are
 * ignored. An error only posts a do-nothing runnable to the activity's main handler, so no Renren
 * outcome changes the screen.
 */
package com.mobile.neng.apps.weibo.test;

import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;

/** 人人回调 */
final class LoginTestRenrenListener implements RenrenAuthListener {

    private LoginTestActivity activity;

    LoginTestRenrenListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Bundle values) {
    }

    @Override
    public final void onError(RenrenError error) {
        this.activity.mainHandler.post(new LoginTestNoOpRunnable(this));
    }

    @Override
    public final void onCancelAuth(Bundle values) {
    }

    @Override
    public final void onCancel() {
    }

}
