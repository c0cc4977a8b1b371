/*
 * On click, prepares the Sina HTTP helper and loads the saved auth info. A stored account opens
 * the status list and closes the test screen. Otherwise the Sina login screen is launched with
 * request code 1.
 */
package com.mobile.neng.apps.weibo.test;

import android.view.View;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusListActivity;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.HashMap;

/** 点击 新浪微博登录 事件 */
final class SinaLoginClickListener implements View.OnClickListener {

    private LoginTestActivity activity;

    SinaLoginClickListener(LoginTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v2) {

        SinaHttpHelper.init();
        SinaHttpHelper.configure();

        HashMap<String, String> appUser = Weibo.loadAuthInfo(this.activity);
        // A stored account counts only when the map is non-null and non-empty and holds
        // accessToken, accessTokenSecret and uid; missing any one means logging in again.
        if (appUser != null && appUser.size() > 0 && appUser.get("accessToken") != null
                && appUser.get("accessTokenSecret") != null && appUser.get("uid") != null) {
            StatusListActivity.start(this.activity);
            this.activity.finish();
        } else {
            SinaLoginActivity.launch(this.activity, 1);
        }
    }

}
