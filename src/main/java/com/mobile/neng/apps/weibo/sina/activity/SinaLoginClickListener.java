/*
 * Login button listener that checks the account and password fields and, when both pass, starts a
 * LoginThread with the trimmed values. Each failed check moves focus to the field at fault and
 * shows a toast.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

final class SinaLoginClickListener implements View.OnClickListener {
  private SinaLoginActivity activity;

  SinaLoginClickListener(SinaLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    String account = this.activity.accountInput.getText()
      .toString().trim();
    String password = this.activity.passwordInput
      .getText().toString().trim();
    int i;
    // An account that is empty after trimming goes to the last else branch and shows the "account
    // required" message.
    if ((account != null) && (!"".equals(account))) {
      // Accounts that are not e-mail addresses must be 11-digit phone numbers
      if (!FormatUtil.isEmail(account)) {
        // Example: "13800000000" (11 digits) passes, "1380000000a" fails inside the loop, and a
        // 10-character entry goes straight to the else branch.
        if (account.length() == 11) {
          for (i = 0; i < account.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
            if (!Character.isDigit(account.charAt(i))) {
              this.activity.accountInput.requestFocus();
              SinaLoginActivity.showToast(this.activity, this.activity
                .getApplicationContext().getString(R.string.weibo_account_invalid));
              return;
            }

          }

        }
        else {
          this.activity.accountInput.requestFocus();
          SinaLoginActivity.showToast(this.activity, this.activity
            .getApplicationContext().getString(R.string.weibo_account_invalid));
          return;
        }
      }

      // The password is checked only after the account passes; an empty trimmed password moves
      // focus to the password field and no login starts.
      if ((password != null) && (!"".equals(password))) {
        new LoginThread(this.activity, account, password).start();
      } else {
        this.activity.passwordInput.requestFocus();
        SinaLoginActivity.showToast(this.activity, this.activity
          .getApplicationContext().getString(R.string.weibo_password_required));
      }
    }
    else {
      this.activity.accountInput.requestFocus();
      SinaLoginActivity.showToast(this.activity, this.activity
        .getApplicationContext().getString(R.string.weibo_account_required));
    }
  }
}
