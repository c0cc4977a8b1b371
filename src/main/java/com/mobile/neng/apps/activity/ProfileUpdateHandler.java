/*
 * Tells the user how a profile save went. Message 103 carries an Integer operation kind in obj and
 * reads the "result" header of owner.serviceResponse. Message 104 reports a general failure. On
 * success, kinds 3, 5 and 6 also store the new password, account name or email in owner.prefs and
 * in the matching AppUrls fields, and kind 5 also updates the nickname view on screen.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

/**
 * Handler for User profile operation.
 */
final class ProfileUpdateHandler extends Handler
{
  /** Controlled UserInfoPanel */
  private UserInfoPanel owner;

  /**
   * Initialize ProfileUpdateHandler object, and UserInfoPanel object controlled
   * by the ProfileUpdateHandler.
   * 
   * @param owner
   */
  ProfileUpdateHandler(UserInfoPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      /** User profile saving result. */
      case 103:
        // obj must be an Integer: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        final int operation_kind = (Integer)msg.obj;

        // Without a response or its headers, the result of the save is unknown, so a no-response
        // toast is shown instead.
        if (owner.serviceResponse != null
            && owner.serviceResponse.getRespHeaders() != null)
        {
          String result = owner.serviceResponse.getRespHeaders().get("result");
          String errorCode = owner.serviceResponse.getRespHeaders().get(
              "error-code");
          // Putting the literal first avoids a null check. A result other than "success" or
          // "error", including a missing header, shows no toast.
          if ("success".equals(result))
          {
            // Going by their toasts, kinds 0 to 6 are intro, sex, birthday, password, phone
            // number, user name and email; any other kind gets a general message.
            switch (operation_kind)
            {
              case 0:
                Toast.makeText(owner.context, "更新简介成功！", Toast.LENGTH_LONG).show();
                break;
              case 1:
                Toast.makeText(owner.context, "更新性别成功！", Toast.LENGTH_LONG).show();
                break;
              case 2:
                Toast.makeText(owner.context, "更新生日成功！", Toast.LENGTH_LONG).show();
                break;
              case 3:
                // The key is saved and copied to AppUrls.password only when it is not blank,
                // e.g. "  " is rejected; the success toast shows either way.
                if (owner.newPassword != null && !"".equals(owner.newPassword.trim()))
                {
                  owner.prefs.putString("password", owner.newPassword);
                }

                // 更新Session
                if (owner.newPassword != null && !"".equals(owner.newPassword.trim()))
                  AppUrls.password = owner.newPassword;

                Toast.makeText(owner.context, "更新密码成功！", Toast.LENGTH_LONG).show();
                break;
              case 4:
                Toast.makeText(owner.context, "更新手机号码成功！", Toast.LENGTH_LONG).show();
                break;
              case 5:
                Toast.makeText(owner.context, "更新用户名成功！", Toast.LENGTH_LONG).show();

                if (!TextUtils.isEmpty(owner.accountName))
                {
                  // The new name is saved under "username" and also becomes AppUrls.nickname.
                  owner.prefs.putString("username", owner.accountName);

                  // 更新Session
                  AppUrls.nickname = owner.accountName;
                  // owner.context must be a CurrentUserInfoActivity here or the cast throws, and
                  // its layout must contain txt_nick_name or setText throws.
                  TextView _nickView = (TextView) ((CurrentUserInfoActivity) owner.context).findViewById(R.id.txt_nick_name);
                  _nickView.setText(owner.accountName);
                }
                break;
              case 6:
                Toast.makeText(owner.context, "更新邮箱成功！", Toast.LENGTH_LONG).show();

                // Also untrimmed: a whitespace-only email is saved and copied to
                // AppUrls.email.
                if (!TextUtils.isEmpty(owner.email))
                {
                  owner.prefs.putString("email", owner.email);

                  // 更新Session
                  AppUrls.email = owner.email;
                }
                break;
              default:
                Toast.makeText(owner.context, "更新信息成功！", Toast.LENGTH_LONG).show();
                break;
            }
          }
          else if ("error".equals(result))
          {
            // Failure messages use the same kind numbers as the success messages above.
            switch (operation_kind)
            {
              case 0:
                Toast.makeText(owner.context, "更新简介失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              case 1:
                Toast.makeText(owner.context, "更新性别失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              case 2:
                Toast.makeText(owner.context, "更新生日失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              case 3:
                Toast.makeText(owner.context, "更新密码失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              case 4:
                Toast.makeText(owner.context, "更新手机号码失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              case 5:
                Toast.makeText(owner.context, "更新姓名失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              case 6:
                Toast.makeText(owner.context, "更新邮箱失败，请重试！", Toast.LENGTH_LONG).show();
                break;
              default:
                Toast.makeText(owner.context, "更新信息失败，请重试！", Toast.LENGTH_LONG).show();
                break;
            }
          }
        }
        else Toast.makeText(owner.context, "网络无响应，请重试！", Toast.LENGTH_LONG)
            .show();

        break;
      /** User profile saving error. */
      case 104:
        // Message 104 ignores obj and serviceResponse and always shows the general failure toast.
        Toast.makeText(owner.context, "更新信息失败，请重试！", Toast.LENGTH_LONG).show();

        break;
      default:
        break;
    }
  }
}
