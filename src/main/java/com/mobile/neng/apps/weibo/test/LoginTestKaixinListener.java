/*
 * Kaixin authorization callback for the login test. onStart and onSuccess only log. onError
 * forwards the server's error text to loginHandler as message 1001, which shows it as a toast.
 * onFinish opens PostRecordActivity.
 */
package com.mobile.neng.apps.weibo.test;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.mobile.neng.apps.weibo.kaixin.activity.PostRecordActivity;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

/** 开心回调 */
final class LoginTestKaixinListener implements ResultCallback {

    private LoginTestActivity activity;

    LoginTestKaixinListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        Log.i("AndroidExample", "onAuthCancel");
    }

    // 把错误信息发给Handler显示
    @Override
    public final void onError(ServerException see) {
        Log.i("AndroidExample", "onAuthError");
        // Message.obtain takes a pooled message; 1001 is the only code LoginTestHandler displays.
        Message msg = Message.obtain();
        msg.obj = see.getErrorMessage();
        msg.what = 1001;
        this.activity.loginHandler.sendMessage(msg);
    }

    @Override
    public final void onSuccess() {
        Log.i("AndroidExample", "onAuthCancelLogin");
    }

    // 跳转到发记录页面
    @Override
    public final void onFinish() {
        Intent in = new Intent(activity, PostRecordActivity.class);
        activity.startActivity(in);
    }
}
