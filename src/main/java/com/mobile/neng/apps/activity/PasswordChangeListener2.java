/*
 * Checks the change-password dialog's three fields when its button is pressed. The old entry is
 * compared with the password saved under "password" in the activity's prefs. The first failing
 * check shows a toast, and nothing is stored. ClearPasswordListener2 resets the same three
 * activity fields.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class PasswordChangeListener2 implements DialogInterface.OnClickListener {
   private PasswordEditClickListener state;
   private final View dialogView;

   PasswordChangeListener2(PasswordEditClickListener listener, View dialogView) {
      this.state = listener;
      this.dialogView = dialogView;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String oldPwd = ((EditText)this.dialogView.findViewById(R.id.old_psw_edit)).getText().toString();
      String newPwd = ((EditText)this.dialogView.findViewById(R.id.new_psw_edit)).getText().toString();
      String confirmPwd = ((EditText)this.dialogView.findViewById(R.id.confirom_edit)).getText().toString();
      if(oldPwd != null && !"".equals(oldPwd)) {
         // Both sides are trimmed before comparing, so a saved " abc " matches a typed "abc". When
         // no password is saved, or only blanks, any non-empty old entry passes.
         String savedPwd = this.state.activity.prefs.getString("password", "");
         if(savedPwd != null && !"".equals(savedPwd.trim()) && !savedPwd.trim().equals(oldPwd.trim())) {
            Toast.makeText(this.state.activity, "您输入的旧密码不正确，请重新输入！", Toast.LENGTH_SHORT).show();
         } else if(newPwd != null && !"".equals(newPwd)) {
            // Length counts the untrimmed text, so "12345 " (six characters ending in a space)
            // passes the minimum of 6.
            if(newPwd != null && newPwd.length() < 6) {
               Toast.makeText(this.state.activity, R.string.new_password_too_short, Toast.LENGTH_SHORT).show();
            } else if(confirmPwd != null && !"".equals(confirmPwd)) {
               // The match is exact, with no trimming, unlike the old-password check.
               if(!newPwd.equals(confirmPwd)) {
                  Toast.makeText(this.state.activity, R.string.passwords_differ, Toast.LENGTH_SHORT).show();
               } else {
                  // Values are stored and the dialog is dismissed only if every check passes. The
                  // old entry must be present and match, the new one must have at least 6
                  // characters, and the confirmation must be non-empty and equal.
                  // The password row shows the new entry only once the checks accept it.
                  this.state.activity.birthdayValueView.setText(newPwd);
                  // The activity keeps the raw, untrimmed entries.
                  this.state.activity.newPassword = newPwd;
                  this.state.activity.oldPassword = oldPwd;
                  this.state.activity.confirmPassword = confirmPwd;
                  dialog.dismiss();
               }
            } else {
               Toast.makeText(this.state.activity, R.string.confirm_password_required, Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(this.state.activity, R.string.old_password_required, Toast.LENGTH_SHORT).show();
         }
      } else {
         Toast.makeText(this.state.activity, R.string.old_password_required, Toast.LENGTH_SHORT).show();
      }
   }
}
