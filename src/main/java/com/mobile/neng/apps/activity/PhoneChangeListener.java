/*
 * Callback for the phone entry dialog. It builds a UserRegistInfo that carries the entered
 * telephone together with the birthday, nickname, email, icon path, sex and signature copied from
 * loginInfo on the owner's owner. It then starts UserRegistThread2 with mode 4 to submit the
 * request.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.PhoneEntryCallback;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class PhoneChangeListener implements PhoneEntryCallback {
    private EditTextDialogClickListener owner;

    PhoneChangeListener(EditTextDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPhoneEntered(String telephone) {
        UserRegistInfo info = new UserRegistInfo();
        info.setTelephone(telephone);
        info.setBirthday(this.owner.owner.loginInfo.getBirthday());
        info.setNickName(this.owner.owner.loginInfo.getNickName());
        // Both password fields are set to null instead of being copied, so only profile data goes
        // into this request.
        info.setLogPwd(null);
        info.setLogNewPwd(null);
        info.setLogEmail(this.owner.owner.loginInfo.getLogEmail());
        info.setIconPath(this.owner.owner.loginInfo.getIconPath());
        info.setSex(this.owner.owner.loginInfo.getSex());
        info.setSignature(this.owner.owner.loginInfo.getSignature());
        (new UserRegistThread2(this.owner.owner, info, 4)).start();
    }
}
