/*
 * Handler for UpdateUserInfoActivity that turns incoming messages into UI changes, keyed by
 * msg.what: 98 fills the form from a fetched profile, 99 reports a failed fetch, and 100 shows a
 * loaded avatar. Codes 101 and 102 end an avatar upload, and 103 and 104 end a profile update.
 * Most cases read activity fields directly, such as avatarBitmap or response, so those fields must
 * be set before the matching code is sent. A successful update also writes the new values to prefs
 * and to AppUrls' static fields.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;

import java.net.URLDecoder;

final class UpdateUserInfoHandler extends Handler {
    final UpdateUserInfoActivity activity;

    UpdateUserInfoHandler(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
        case 99:
            Toast.makeText(this.activity, "获取用户信息失败！", Toast.LENGTH_LONG).show();
            break;
        // 100: the avatar has been loaded. If avatarBitmap is null, the progress bar stays
        // visible.
        case 100:
            if(this.activity.avatarBitmap != null) {
                this.activity.avatarView.setVisibility(View.VISIBLE);
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.avatarView.setImageBitmap(this.activity.avatarBitmap);
            }

            // The loading dialog is closed here only when needsCompletion is false; otherwise case
            // 98 closes it.
            if(!this.activity.needsCompletion) {
                this.activity.loadingDialog.cancel();
            }
            break;
        // 101: upload succeeded. The preview is read back from temp.jpg in storageDir, and
        // uploading is cleared so that SaveInfoClickListener accepts saves again.
        case 101:
            this.activity.avatarView.setVisibility(View.VISIBLE);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.avatarView.setImageDrawable(Drawable.createFromPath(this.activity.storageDir + "/" + "temp.jpg"));
            this.activity.uploading = false;
            this.activity.photoFile = null;
            this.activity.tempFile = null;
            Toast.makeText(this.activity, "头像上传成功！", Toast.LENGTH_SHORT).show();
            break;
        // 102: upload failed. The avatar view is restored and the photo and temp files are dropped
        // so that the user can try again.
        case 102:
            this.activity.avatarView.setVisibility(View.VISIBLE);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.photoFile = null;
            this.activity.uploading = false;
            this.activity.tempFile = null;
            Toast.makeText(this.activity, "头像上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            break;
        // 103: the update request was answered. The outcome is read from the result and error-code
        // response headers, not from the body.
        case 103:
            if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }

            if(this.activity.response != null && this.activity.response.getRespHeaders() != null) {
                String result = this.activity.response.getRespHeaders().get("result");
                String errorCode = this.activity.response.getRespHeaders().get("error-code");
                if("success".equals(result)) {
                    this.activity.prefs.putString("username", this.activity.nickname);
                    // The stored password changes only when a non-blank new password was entered;
                    // the same rule applies to AppUrls.password below.
                    if(this.activity.newPassword != null && !"".equals(this.activity.newPassword.trim())) {
                        this.activity.prefs.putString("password", this.activity.newPassword);
                    }

                    this.activity.prefs.putString("userphoto", this.activity.iconPath);
                    this.activity.prefs.putString("telephone", this.activity.telephone);

                    try {
                        // The nickname is URL-decoded as UTF-8 before it goes into AppUrls; a null
                        // nickname becomes an empty string.
                        AppUrls.nickname = URLDecoder.decode(this.activity.nickname == null?"":this.activity.nickname, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(this.activity.newPassword != null && !"".equals(this.activity.newPassword.trim())) {
                        AppUrls.password = this.activity.newPassword;
                    }

                    AppUrls.iconPath = this.activity.iconPath;
                    AppUrls.telephone = this.activity.telephone;
                    // iconPath is cleared once it has been copied to prefs and AppUrls.
                    this.activity.iconPath = null;
                    // A profile opened for completion goes on to MainActivity. In both cases the
                    // activity then finishes.
                    if(this.activity.needsCompletion) {
                        Intent intent = new Intent(this.activity.self, MainActivity.class);
                        this.activity.startActivity(intent);
                    }

                    this.activity.finish();
                    Toast.makeText(this.activity, "更新用户信息成功！", Toast.LENGTH_LONG).show();
                } else if("error".equals(result)) {
                    // Error code 410 shows the wrong-old-password message, and any other error
                    // code shows the generic failure. A result that is neither success nor error
                    // shows nothing.
                    if("410".equals(errorCode)) {
                        Toast.makeText(this.activity, "原始密码不正确！", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this.activity, "更新用户信息失败，请重试！", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(this.activity, "更新用户信息失败，请重试！", Toast.LENGTH_LONG).show();
            }
            break;
        // 104: the update request failed without a usable answer.
        case 104:
            if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }

            Toast.makeText(this.activity, "更新用户信息失败，请重试！", Toast.LENGTH_LONG).show();
            break;
        // 98: a profile fetch finished, and msg.obj holds the ServiceResponse. A null response
        // means the server did not reply.
        case 98:
            ServiceResponse response = (ServiceResponse)msg.obj;
            if(response == null) {
                Toast.makeText(this.activity.self, "服务器无响应，请重试！", Toast.LENGTH_SHORT).show();
                break;
            }

            String responseBody = response.getResponseBody();
            if(responseBody == null) {
                Toast.makeText(this.activity, "获取用户信息失败！", Toast.LENGTH_LONG).show();
                break;
            }

            // If parsing yields null, the form is left untouched, but the loading dialog is still
            // closed below when needsCompletion is set.
            LoginInfoVO loginInfo = LoginInfoParser.parseLoginInfo(responseBody);
            if(loginInfo != null) {
                this.activity.usernameView.setText(loginInfo.getNickName());
                this.activity.titleView.setText(loginInfo.getNickName());
                this.activity.nickname = loginInfo.getNickName();
                // With an area code the phone shows as code-number, for example 86 and 12345 give
                // 86-12345. Only the bare number is kept in telephone.
                if(loginInfo.getAreaCode() != null && !loginInfo.getAreaCode().equals("")) {
                    this.activity.phoneText.setText(loginInfo.getAreaCode() + "-" + loginInfo.getTelephone());
                } else {
                    this.activity.phoneText.setText(loginInfo.getTelephone());
                }

                this.activity.phoneText.setOnClickListener(new SearchDialogClickListener(this));
                this.activity.telephone = loginInfo.getTelephone();
                this.activity.emailView.setText(loginInfo.getLogEmail());
                // The email field is editable only while the account has no email.
                this.activity.emailView.setEnabled(loginInfo.getLogEmail() == null || "".equals(loginInfo.getLogEmail()));
                this.activity.email = loginInfo.getLogEmail();
                String iconPath = loginInfo.getIconPath();
                this.activity.iconPath = iconPath;
                this.activity.signatureText.setText(loginInfo.getSignature());
                this.activity.signature = loginInfo.getSignature();
                int type = loginInfo.getSex();
                this.activity.sex = loginInfo.getSex();
                // Sex codes are 1 for male, 2 for female and 3 for other. Any other value leaves
                // locationValueView unchanged.
                if(type == 1) {
                    this.activity.locationValueView.setText("男");
                } else if(type == 2) {
                    this.activity.locationValueView.setText("女");
                } else if(type == 3) {
                    this.activity.locationValueView.setText("其他");
                }

                // A non-blank icon path hides the avatar, shows the progress bar and starts
                // UserAvatarLoader. Case 100 is the case that switches them back.
                if(iconPath != null && !"".equals(iconPath.trim())) {
                    this.activity.avatarView.setVisibility(View.GONE);
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    UserAvatarLoader th = new UserAvatarLoader(this.activity, iconPath);
                    th.start();
                }
            }

            if(this.activity.needsCompletion) {
                this.activity.loadingDialog.cancel();
            }
        }

    }
}
