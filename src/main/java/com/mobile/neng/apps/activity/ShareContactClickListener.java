/*
 * On click, opens a chooser to share the app with the contact by email. The SEND intent carries
 * the contact's address and a fixed subject. Its body is the share_friend_email string formatted
 * with an empty string, the device model, the default app version string and the package name.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.ConstactVO;

final class ShareContactClickListener implements View.OnClickListener {

	private ContactListAdapter activity;
	private final ConstactVO contact;

	ShareContactClickListener(ContactListAdapter a, ConstactVO c) {
		this.activity = a;
		this.contact = c;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("plain/text");
		intent.putExtra("android.intent.extra.EMAIL", new String[] {this.contact.getEmail()});
		intent.putExtra("android.intent.extra.SUBJECT", "推荐一个很棒的应用——「示例应用」");
		intent.putExtra("android.intent.extra.TEXT", String.format(this.activity.context.getString(R.string.share_friend_email),
																 "", Build.MODEL, this.activity.context.getString(R.string.app_version_default),
																 this.activity.context.getPackageName()));
		this.activity.context.startActivity(Intent.createChooser(intent, "分享「示例应用」"));
	}
}
