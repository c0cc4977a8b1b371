/*
 * Validates the Wangyi Weibo login form and, if it passes, starts a WangyiLoginThread with the
 * trimmed username and password. Each failed check moves focus to the offending field, shows a
 * string resource through WangyiWeiboLoginActivity.showToast and stops.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * 登录按钮
 */
final class WangyiLoginClickListener implements View.OnClickListener {
    private WangyiWeiboLoginActivity activity;

    WangyiLoginClickListener(WangyiWeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both values are trimmed first, so input of only spaces counts as empty.
        String username = this.activity.usernameInput.getText().toString().trim();
        String password = this.activity.passwordInput.getText().toString().trim();
        if (username == null || "".equals(username)) {
            // 用户名为空
            this.activity.usernameInput.requestFocus();
            WangyiWeiboLoginActivity.showToast(activity, this.activity.getApplicationContext().getString(
                    R.string.neng_username_required));
            return;
        }
        // A username that is not an email must be exactly 11 characters, all digits: 12345678901
        // passes, while 1234567890 (ten characters) or 1234567890a fails.
        if (!FormatUtil.isEmail(username)) {
            if (username.length() != 11) {
                this.activity.usernameInput.requestFocus();
                WangyiWeiboLoginActivity.showToast(activity, this.activity.getApplicationContext().getString(
                        R.string.neng_username_format_error));
                return;
            }
            char[] chars = username.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (!Character.isDigit(chars[i])) {
                    this.activity.usernameInput.requestFocus();
                    WangyiWeiboLoginActivity.showToast(activity, this.activity.getApplicationContext().getString(
                            R.string.neng_username_format_error));
                    return;
                }
            }
        }
        if (password == null || "".equals(password)) {
            // 密码为空
            this.activity.passwordInput.requestFocus();
            WangyiWeiboLoginActivity.showToast(activity, this.activity.getApplicationContext().getString(
                    R.string.neng_password_required));
            return;
        }
        // The login runs on a separate thread, so this method returns at once.
        new WangyiLoginThread(activity,username, password).start();
    }
}
