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
        info.setBirthday(this.owner.owner.userInfo.getBirthday());
        info.setNickName(this.owner.owner.userInfo.getNickName());
        info.setLogPwd(null);
        info.setLogNewPwd(null);
        info.setLogEmail(this.owner.owner.userInfo.getLogEmail());
        info.setIconPath(this.owner.owner.userInfo.getIconPath());
        info.setSex(this.owner.owner.userInfo.getSex());
        info.setSignature(this.owner.owner.userInfo.getSignature());
        (new ProfileUpdateTask(this.owner.owner, info, 4)).start();
    }
}
