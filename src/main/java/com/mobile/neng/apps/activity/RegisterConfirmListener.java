/*
 * On dialog confirm, builds a UserRegistInfo from the login info and the sex held on the owning
 * screen, then starts RegistRequestThread with it and the value 1.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class RegisterConfirmListener implements DialogInterface.OnClickListener {

    RegisterConfirmListener(PersonalInfoEditClickListener personalinfoeditclicklistener,
                            LoginInfoVO logininfovo) {
        owner = personalinfoeditclicklistener;
        loginInfo = logininfovo;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        UserRegistInfo userregistinfo = new UserRegistInfo();
        // sex is the same field SexSelectListener writes, so it holds the last choice made in that
        // dialog.
        userregistinfo.setSex(owner.owner.sex);
        userregistinfo.setNickName(loginInfo.getNickName());
        // Both password fields are left null; only the profile fields below are copied from the
        // login info.
        userregistinfo.setLogPwd(null);
        userregistinfo.setLogNewPwd(null);
        userregistinfo.setLogEmail(loginInfo.getLogEmail());
        userregistinfo.setTelephone(loginInfo.getTelephone());
        userregistinfo.setIconPath(loginInfo.getIconPath());
        userregistinfo.setSignature(loginInfo.getSignature());
        (new RegistRequestThread(owner.owner, userregistinfo, 1)).start();
    }

    private PersonalInfoEditClickListener owner;
    private final LoginInfoVO loginInfo;
}
