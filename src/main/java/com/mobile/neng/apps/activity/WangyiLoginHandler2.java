/*
 * Handles the result of the Wangyi Weibo login for the login activity: what 100 means success and
 * 101 means failure. Both cases first dismiss the progress dialog if it is showing.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.wangyi.activity.WangyiWeiboFollowedActivity;

/**
 * 网易微博登陆回调
 */
final class WangyiLoginHandler2 extends Handler {
    private WangyiWeiboLoginActivity activity;

    WangyiLoginHandler2(WangyiWeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // On success the login screen opens the followed page and finishes itself, so Back does
        // not return to the login form.
        case 100:// ok
            if (this.activity.progressDialog != null
                    && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            Intent intent = new Intent(this.activity,
                    WangyiWeiboFollowedActivity.class);
            // 登录授权成功后，进入关注该网易微博页面
            this.activity.startActivity(intent);
            this.activity.finish();
            break;
        // On failure the login activity stays open for another try and only a failure toast is
        // shown; any other what value is ignored.
        case 101:
            if (this.activity.progressDialog != null
                    && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            Toast.makeText(
                    this.activity.getApplicationContext(),
                    this.activity.getApplicationContext().getString(
                            R.string.neng_operation_fail), Toast.LENGTH_SHORT)
                    .show();
            break;
        }
    }

}
