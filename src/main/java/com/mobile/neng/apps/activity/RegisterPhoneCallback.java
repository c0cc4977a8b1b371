/*
 * When a phone number is entered, builds a UserRegistInfo that takes the telephone from the
 * argument and the birthday, nickname, email, icon path, sex and signature from the outer owner's
 * loginInfo. It then starts a RegistRequestThread with 4 on that outer owner.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.PhoneEntryCallback;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class RegisterPhoneCallback
  implements PhoneEntryCallback
{
  private InputConfirmClickListener2 owner;

  RegisterPhoneCallback(InputConfirmClickListener2 owner)
  {
    this.owner = owner;
  }

  public final void onPhoneEntered(String userTel) {
    UserRegistInfo userInfo = new UserRegistInfo();
    userInfo.setTelephone(userTel);
    userInfo.setBirthday(this.owner.owner.loginInfo.getBirthday());
    userInfo.setNickName(this.owner.owner.loginInfo.getNickName());
    // Both password fields are set to null explicitly rather than copied from loginInfo.
    userInfo.setLogPwd(null);
    userInfo.setLogNewPwd(null);
    userInfo.setLogEmail(this.owner.owner.loginInfo.getLogEmail());
    userInfo.setIconPath(this.owner.owner.loginInfo.getIconPath());
    userInfo.setSex(this.owner.owner.loginInfo.getSex());
    userInfo.setSignature(this.owner.owner.loginInfo.getSignature());
    new RegistRequestThread(this.owner.owner, userInfo, 4).start();
  }
}
