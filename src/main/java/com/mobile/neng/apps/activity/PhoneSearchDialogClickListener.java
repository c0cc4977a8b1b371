/*
 * Handles the confirm button of the Weibo account dialog: it reads the account and password,
 * validates them, then starts a background login and swaps in a new progress dialog. Both values
 * are stored in the adapter's pending and saved fields before validation.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

final class PhoneSearchDialogClickListener implements DialogInterface.OnClickListener {
    private WeiboListViewAdapter adapter;

    PhoneSearchDialogClickListener(WeiboListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText accountText = (EditText)this.adapter.inviteLayout.findViewById(R.id.account);
        EditText passwordText = (EditText)this.adapter.inviteLayout.findViewById(R.id.password);
        // trim() means a field holding only spaces counts as empty.
        this.adapter.pendingToken = accountText.getText().toString().trim();
        this.adapter.pendingSecret = passwordText.getText().toString().trim();
        // Copied to the saved fields before any check, so even rejected input is kept there.
        this.adapter.savedAccount = this.adapter.pendingToken;
        this.adapter.savedPassword = this.adapter.pendingSecret;
        if (this.adapter.pendingToken == null || "".equals(this.adapter.pendingToken)) {
            accountText.requestFocus();
            Toast.makeText(this.adapter.context, R.string.phone_search_empty_account, Toast.LENGTH_LONG).show();
            return;
        }
        // Accept either an e-mail address or an 11-digit phone number.
        if (!FormatUtil.isEmail(this.adapter.pendingToken)) {
            // An account that is not an e-mail address must be exactly 11 characters, all digits:
            // "12345678901" passes, "1234567890" fails on length and "1234567890a" fails the digit
            // check.
            if (this.adapter.pendingToken.length() != 11) {
                accountText.requestFocus();
                Toast.makeText(this.adapter.context, R.string.weibo_account_invalid, Toast.LENGTH_LONG).show();
                return;
            }
            int index = 0;
            while (index < this.adapter.pendingToken.length()) {
                // Character.isDigit also accepts non-ASCII digits, such as full-width ones.
                if (!Character.isDigit(this.adapter.pendingToken.charAt(index))) {
                    accountText.requestFocus();
                    Toast.makeText(this.adapter.context, R.string.weibo_account_invalid, Toast.LENGTH_LONG).show();
                    return;
                }
                ++index;
            }
        }
        // The password is checked only for emptiness here, with no length rule.
        if (this.adapter.pendingSecret == null || "".equals(this.adapter.pendingSecret)) {
            passwordText.requestFocus();
            Toast.makeText(this.adapter.context, R.string.phone_search_empty_password, Toast.LENGTH_LONG).show();
            return;
        }
        // The login thread receives the values directly rather than reading them back from the
        // adapter.
        new WeiboLoginThread(this.adapter, this.adapter.pendingToken, this.adapter.pendingSecret).start();
        dialog.dismiss();
        // An earlier progress dialog is closed before the field is reassigned, so it does not stay
        // on screen unreferenced.
        if (this.adapter.progressDialog != null && this.adapter.progressDialog.isShowing()) {
            this.adapter.progressDialog.dismiss();
        }
        // Indeterminate and cancelable, so the user can close it while the login thread keeps
        // running.
        this.adapter.progressDialog = ProgressDialog.show(this.adapter.context, this.adapter.context.getString(R.string.phone_search_progress_title), this.adapter.context.getString(R.string.phone_search_progress_message), true, true);
    }
}
