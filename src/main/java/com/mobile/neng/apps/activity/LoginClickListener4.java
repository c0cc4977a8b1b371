/*
 * Validates the login form and, if it passes, starts the login request in the background and shows
 * a blocking progress dialog. The typed values are first copied into the activity's account and
 * password fields, which the request and other activity code share.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.LoginRequestVO;

final class LoginClickListener4 implements View.OnClickListener {
    private UserLoginActivity activity;

    LoginClickListener4(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read on every tap before validation, so a rejected attempt still overwrites the stored
        // values.
        activity.account = activity.accountInput.getText().toString();
        activity.password = activity.passwordInput.getText().toString();
        // Checks run in order and stop at the first failure, each focusing the offending field and
        // showing a toast: empty account, account not an e-mail address, empty password, then
        // password length.
        if (activity.account == null || "".equals(activity.account)) {
            activity.accountInput.requestFocus();
            Toast.makeText(activity, R.string.tip_login_no_account, Toast.LENGTH_LONG).show();
        } else if (!FormatUtil.isEmail(activity.account)) {
            activity.accountInput.requestFocus();
            Toast.makeText(activity, R.string.tip_login_invalid_account, Toast.LENGTH_LONG).show();
        } else if (activity.password == null || "".equals(activity.password)) {
            activity.passwordInput.requestFocus();
            Toast.makeText(activity, R.string.tip_login_no_password, Toast.LENGTH_LONG).show();
        } else if (activity.password == null || activity.password.length() >= 6) {
            LoginRequestVO requestVO = new LoginRequestVO();
            requestVO.setLogEmail(activity.account);
            requestVO.setLoginPsd(activity.password);
            // SSO code 1 is sent with every form login.
            requestVO.setSsoCode(1);
            new LoginRequestThread(activity, requestVO).start();
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getString(R.string.progress_logining));
            // Back cannot cancel it; key presses reach only the key listener set below.
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.setOnKeyListener(new DialogCancelKeyListener(this));
            // Shows the dialog, then hides the soft keyboard for the focused view's window using
            // flag 2, InputMethodManager.HIDE_NOT_ALWAYS.
            activity.progressDialog.show();
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        } else {
            // Reached only for a non-empty password under six characters; the toast says the user
            // name or password is wrong.
            activity.passwordInput.requestFocus();
            Toast.makeText(activity, "用户名或密码错误！", Toast.LENGTH_LONG).show();
        }
    }
}
