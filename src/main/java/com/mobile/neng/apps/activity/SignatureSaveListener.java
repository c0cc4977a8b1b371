/*
 * Saves an edited signature. The text appears in the owner's signatureText at once, then a
 * UserRegistThread2 sends a profile update built from the stored login info with the new signature
 * and null passwords.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class SignatureSaveListener implements DialogInterface.OnClickListener
{
    private IntroEditClickListener owner;
	private final EditText signatureField;
    private final LoginInfoVO loginInfo;
	SignatureSaveListener(IntroEditClickListener introeditclicklistener,
            EditText edittext, LoginInfoVO logininfovo)
    {
    	owner = introeditclicklistener;
        signatureField = edittext;
        loginInfo = logininfovo;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The new text reaches the label before the request thread starts, and an empty entry is
        // shown and sent unchanged.
        owner.owner.signatureText.setText(signatureField.getText());
        UserRegistInfo userregistinfo = new UserRegistInfo();
        userregistinfo.setSignature(signatureField.getText().toString());
        userregistinfo.setNickName(loginInfo.getNickName());
        userregistinfo.setLogPwd(null);
        userregistinfo.setLogNewPwd(null);
        userregistinfo.setLogEmail(loginInfo.getLogEmail());
        userregistinfo.setTelephone(loginInfo.getTelephone());
        userregistinfo.setIconPath(loginInfo.getIconPath());
        userregistinfo.setSex(loginInfo.getSex());
        UserRegistThread2 userregistthread2 = new UserRegistThread2(owner.owner, userregistinfo, 0);
        userregistthread2.start();
    }
}
