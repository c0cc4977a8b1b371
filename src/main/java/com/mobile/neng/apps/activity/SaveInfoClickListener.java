/*
 * Validates the profile form of UpdateUserInfoActivity and, when every check passes, starts
 * UpdateUserInfoThread with a UserRegistInfo built from the activity's fields. Each failed check
 * shows a toast and returns, so a tap produces at most one message. The password checks run only
 * when at least one password field has text. No request is sent while an avatar upload is still
 * marked as running.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class SaveInfoClickListener implements View.OnClickListener {
    private UpdateUserInfoActivity activity;

    SaveInfoClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nickname, email and phone are read fresh from the views. Sex, signature, icon path and
        // passwords come from fields that the dialogs and the fetch handler fill.
        this.activity.nickname = this.activity.usernameView.getText().toString();
        this.activity.email = this.activity.emailView.getText().toString();
        this.activity.telephone = this.activity.phoneText.getText().toString();
        // An empty nickname skips every other check and falls through to the toast in the else
        // branch.
        if(this.activity.nickname != null && !"".equals(this.activity.nickname)) {
            if(this.activity.email == null || "".equals(this.activity.email)) {
                Toast.makeText(this.activity, R.string.profile_email_required, Toast.LENGTH_LONG).show();
                return;
            }

            // Email must be non-empty and pass FormatUtil.isEmail.
            if(!FormatUtil.isEmail(this.activity.email)) {
                Toast.makeText(this.activity, R.string.invalid_email, Toast.LENGTH_LONG).show();
                return;
            }

            // The password block runs when any of old, new or confirm holds text after trimming.
            // If all three are null or only spaces, the block is skipped entirely.
            if(this.activity.oldPassword != null && !"".equals(this.activity.oldPassword.trim()) || this.activity.newPassword != null && !"".equals(this.activity.newPassword.trim()) || this.activity.confirmPassword != null && !"".equals(this.activity.confirmPassword.trim())) {
                if(this.activity.oldPassword == null || "".equals(this.activity.oldPassword)) {
                    Toast.makeText(this.activity, R.string.old_password_required, Toast.LENGTH_LONG).show();
                    return;
                }

                if(this.activity.newPassword == null || "".equals(this.activity.newPassword)) {
                    Toast.makeText(this.activity, R.string.old_password_required, Toast.LENGTH_LONG).show();
                    return;
                }

                // A new password must have at least 6 characters. For example, "abc12" (5
                // characters) is rejected.
                if(this.activity.newPassword != null && this.activity.newPassword.length() < 6) {
                    Toast.makeText(this.activity, R.string.new_password_too_short, Toast.LENGTH_LONG).show();
                    return;
                }

                if(this.activity.confirmPassword == null || "".equals(this.activity.confirmPassword)) {
                    Toast.makeText(this.activity, R.string.confirm_password_required, Toast.LENGTH_LONG).show();
                    return;
                }

                // Confirm must equal the new password exactly, including case.
                if(!this.activity.newPassword.equals(this.activity.confirmPassword)) {
                    Toast.makeText(this.activity, R.string.passwords_differ, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if(this.activity.telephone == null || "".equals(this.activity.telephone.trim())) {
                ;
            }

            // UpdateUserInfoHandler clears uploading on message 101 (upload succeeded) and on 102
            // (upload failed), and saving becomes possible again after either.
            if(this.activity.uploading) {
                Toast.makeText(this.activity.context, "正在上传头像，请稍等！", Toast.LENGTH_SHORT).show();
            } else {
                // The old password goes in as LogPwd and the new one as LogNewPwd. Both may be
                // null when no password was entered.
                UserRegistInfo info = new UserRegistInfo();
                info.setNickName(this.activity.nickname);
                info.setLogPwd(this.activity.oldPassword);
                info.setLogNewPwd(this.activity.newPassword);
                info.setLogEmail(this.activity.email);
                info.setTelephone(this.activity.telephone);
                info.setIconPath(this.activity.iconPath);
                info.setSex(this.activity.sex);
                info.setSignature(this.activity.signature);
                UpdateUserInfoThread thread = new UpdateUserInfoThread(this.activity, info);
                thread.start();
            }
        } else {
            Toast.makeText(this.activity, R.string.profile_nickname_required, Toast.LENGTH_LONG).show();
        }

    }
}
