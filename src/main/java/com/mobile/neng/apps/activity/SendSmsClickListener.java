/*
 * Opens the SMS composer, addressed to the contact's phone number, with a prefilled invitation.
 * The text fills friend_invatation_sms with the user's nickname, the device model, the
 * txt_trainers string and the app's package name, in that order.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ConstactVO;

final class SendSmsClickListener implements View.OnClickListener {

    SendSmsClickListener(ContactListAdapter2 adapter, ConstactVO constactvo) {
        host = adapter;
        contact = constactvo;
    }

    public final void onClick(View view) {
        // The URI is "smsto:" plus the number, e.g. phone 13800 gives "smsto:13800"; a null phone
        // gives "smsto:null".
        Uri uri = Uri.parse((new StringBuilder("smsto:")).append(contact.getPhone()).toString());
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("sms_body", String.format(host.context.getString(
                        R.string.friend_invatation_sms), AppUrls.nickname, Build.MODEL, host
                        .context.getString(R.string.txt_trainers), host.context
                        .getPackageName()));
        host.context.startActivity(intent);
    }

    private ContactListAdapter2 host;
    private final ConstactVO contact;
}
