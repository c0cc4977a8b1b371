/*
 * Validates the login form before any network work starts. The account must be non-empty and
 * either pass FormatUtil.isEmail or be exactly 11 digits, and the password must be non-empty after
 * trimming. Each failed check focuses the offending field, shows a toast and returns. Only when
 * every check passes does a SinaLoginTask start.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * 给登录按钮增加监听器
 * */
final class LoginClickListener implements View.OnClickListener {
    private NengSinaLoginActivity activity;

    LoginClickListener(NengSinaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final String account = activity.accountInput.getText().toString().trim();
        final String password = activity.passwordInput.getText().toString().trim();
        if (account == null || "".equals(account)) {
            activity.accountInput.requestFocus();
            NengSinaLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.login_account_empt));
            return;
        }
        // 非邮箱账号时必须为11位数字的手机号
        if (!FormatUtil.isEmail(account)) {
            // Example: "12345" fails this length check, while "1234567890a" has 11 characters,
            // passes here and is rejected by the digit loop below.
            if (account.length() != 11) {
                activity.accountInput.requestFocus();
                NengSinaLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.login_account_error));
                return;
            }
            for (int i = 0; i < account.length(); i++) {
                if (!Character.isDigit(account.charAt(i))) {
                    activity.accountInput.requestFocus();
                    NengSinaLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.login_account_error));
                    return;
                }
            }
        }
        if (password == null || "".equals(password)) {
            activity.passwordInput.requestFocus();
            NengSinaLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.login_password_empt));
        } else {
            // Both values reach the task already trimmed, so surrounding spaces never go into the
            // login requests.
            new SinaLoginTask(activity, account, password).start();
        }
    }
}
