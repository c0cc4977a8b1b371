/*
 * Checks a new email address and, when it passes, shows it and starts a UserRegistThread2 with a
 * profile built from the current login info. Empty or badly formed input only raises a toast, and
 * dismiss is called only on the success path.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.UserRegistInfo;

final class EmailSaveListener implements android.content.DialogInterface.OnClickListener {
    private EmailChangeClickListener owner;
    
    private final EditText emailField;
    
    private final LoginInfoVO loginInfo;
    
    EmailSaveListener(EmailChangeClickListener owner, EditText emailField, LoginInfoVO loginInfo) {
        this.owner = owner;
        this.emailField = emailField;
        this.loginInfo = loginInfo;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        // The typed text is stored on the owner before it is checked, so a rejected value stays in
        // logEmail.
        this.owner.owner.logEmail = this.emailField.getText().toString();

        if (TextUtils.isEmpty(this.owner.owner.logEmail)) {
            Toast.makeText(this.owner.owner.context, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // FormatUtil.isEmail decides the format; a failure shows the email_pattern message as
            // a long toast.
            if (!FormatUtil.isEmail(this.owner.owner.logEmail)) {
                Toast.makeText(this.owner.owner.context, R.string.email_pattern, Toast.LENGTH_LONG).show();
            } else {
                this.owner.owner.emailText.setText(this.owner.owner.logEmail);
                UserRegistInfo userVO = new UserRegistInfo();

                userVO.setNickName(this.loginInfo.getNickName());
                userVO.setSex(this.loginInfo.getSex());
                // Both password fields are left null; every other field except the email is copied
                // from loginInfo.
                userVO.setLogPwd(null);
                userVO.setLogNewPwd(null);
                userVO.setLogEmail(this.owner.owner.logEmail);
                userVO.setTelephone(this.loginInfo.getTelephone());
                userVO.setIconPath(this.loginInfo.getIconPath());
                userVO.setSignature(this.loginInfo.getSignature());

                // The thread receives the owner, the built profile and the value 6.
                UserRegistThread2 myWorkThread = new UserRegistThread2(this.owner.owner, userVO, 6);

                myWorkThread.start();
                dialog.dismiss();
            }
        }
    }

}
