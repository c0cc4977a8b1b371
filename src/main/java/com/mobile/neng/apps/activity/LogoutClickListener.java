/*
 * Logs the user out: it closes the popup, starts the login screen, nulls the static login fields
 * in AppUrls, and blanks the saved login preferences. It also logs out of each linked social
 * account, clears the application entries and starts a RetryRequestThread. Finally it finishes the
 * current activity and, outside MainActivity, the one recorded in AppUrls.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;
import com.mobile.neng.apps.weibo.sohu.SohuApi;
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;

final class LogoutClickListener implements View.OnClickListener {

    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 注销
        EventLogger.logEvent(activity.context, "more_logout",
                "more");
        AppUrls.mode = 1;
        // The popup is dismissed only when it exists and is showing, so a null popupWindow is
        // skipped.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }

        // 清除保存的用户名、密码数据
        Intent intent = new Intent(activity.context, UserLoginActivity.class);
        // startActivity returns at once, so all the clearing below still runs inside this click
        // before the login screen appears.
        activity.context.startActivity(intent);
        AppUrls.userId = null;
        AppUrls.nickname = null;
        AppUrls.password = null;
        AppUrls.email = null;
        AppUrls.iconPath = null;
        AppUrls.telephone = null;
        AppUrls.loginInfo = null;
        // Each saved login string is written as null, and each login flag further down as false.
        activity.prefs.putString("userId", null);
        activity.prefs.putString("username", null);
        activity.prefs.putString("password", null);
        activity.prefs.putString("email", null);
        activity.prefs.putString("userphoto", null);
        activity.prefs.putString("telephone", null);
        activity.prefs.putString("user_weibo_login", null);
        activity.prefs.putString("user_email_login", null);
        activity.prefs.putString("user_contacts_login", null);
        activity.prefs.putBoolean("user_email_login", false);
        activity.prefs.putBoolean("user_contacts_login", false);
        activity.prefs.putBoolean("user_weibo_login", false);
        activity.prefs.putBoolean("user_tencent_login", false);
        activity.prefs.putBoolean("user_sohu_login", false);
        activity.prefs.putBoolean("user_wangyi_login", false);
        activity.prefs.putBoolean("user_renren_login", false);
        activity.prefs.putBoolean("user_kaixin_login", false);
        // 解除搜狐帐号的绑定
        SohuApi.logout(activity.context);
        // 解除网易帐号的绑定
        WangyiAccountHelper.logout(activity.context);
        // 解除腾讯帐号的绑定
        TencentWeiboClient2.clearStoredAccount(activity.context);
        // 解除新浪微博登录绑定
        NewApiClient2.clearSession(activity.context);
        // 解除人人网登录
        new Renren("YOUR_RENREN_API_KEY",
                "YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", activity.context)
                .logout(activity.context);
        // 解除开心网登录
        KaixinApi.logout(activity.context);

        // Clears the entries whose first element FriendChoiceClickListener reads as its hand key.
        NengApplication.getInstance().setEntries(null);
        NengApplication.getInstance().setExtraEntries(null);
        // Receives this listener, which exposes the activity through its package-visible field.
        new RetryRequestThread(this).start();
        // When called from any activity other than MainActivity, the activity recorded in
        // AppUrls.currentActivity is finished as well, if one is set.
        if (!activity.getClass().getName().equals(MainActivity.class.getName())
                && AppUrls.currentActivity != null) {
            AppUrls.currentActivity.finish();
        }
        // Closes the calling activity last, leaving the login screen started above.
        activity.finish();
    }
}
