/*
 * On click, looks for a stored Tencent account. If one is found, it goes straight to the share
 * screen; otherwise it opens the OAuth web view. The OAuth screen later hands codePath and text to
 * TencentMainActivity, and both start as null here.
 */
package com.mobile.neng.apps.weibo.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;
import com.mobile.neng.apps.weibo.tencent.activity.TencentOauthActivity;
import com.mobile.neng.apps.weibo.tencent.activity.TencentUploadStatusActivity;

import java.util.HashMap;

/** 点击 腾讯微博登录 事件 */
final class TencentLoginClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    TencentLoginClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 获取已登录用户
        TencentWeiboClient2.getInstance();
        HashMap<String, String> appUser = TencentWeiboClient2.loadStoredAccount(this.activity);

        // Logged in means accessToken, accessTokenSecret and name are all present; unlike the Sina
        // check, uid is not required.
        if (appUser != null && appUser.size() > 0 && appUser.get("accessToken") != null
                && appUser.get("accessTokenSecret") != null && appUser.get("name") != null) {
            // 此用户已登录，跳到发布分享页面
            TencentUploadStatusActivity.start(activity, null, null);
        } else {
            // 跳到webView进行腾讯微博登录
            Context context2 = this.activity;
            Intent intent = new Intent(context2, TencentOauthActivity.class);
            // Casting null to String picks the putExtra(String, String) overload; a bare null
            // would be an ambiguous call.
            intent.putExtra("codePath", (String) null);
            intent.putExtra("text", (String) null);
            context2.startActivity(intent);
        }
    }

}
