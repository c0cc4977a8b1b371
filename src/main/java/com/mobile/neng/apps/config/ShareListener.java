/*
 * Starts a share of the app's recommendation text to one address when the contact dialog is
 * confirmed. An address that FormatUtil.isEmail accepts gets an ACTION_SEND email intent shown in
 * a chooser; otherwise an address starting with a digit gets an smsto: intent; any other address
 * sends nothing. Each branch fills the same share_text_content format with the nickname stored in
 * AppUrls, the device model, the app name and the package name, and the dialog is cancelled in
 * every case.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

final class ShareListener implements android.content.DialogInterface.OnClickListener{

	private final Activity activity;
	private final String address;

	ShareListener(final String address, Activity activity) {
		this.address = address;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Email is tested first, so an address that passes both tests is treated as email.
		if(FormatUtil.isEmail(address)){
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");//定义文件类型
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
			intent.putExtra(Intent.EXTRA_SUBJECT, "推荐一个很棒的应用——「能助手」");
			final String shareText = String.format(activity.getString(R.string.share_text_content), 
					AppUrls.nickname, android.os.Build.MODEL, activity.getString(R.string.app_name), activity.getPackageName());
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			activity.startActivity(Intent.createChooser(intent, "分享「能助手」"));
		}else if(FormatUtil.startsWithDigit(address)){
			Uri smsUri = Uri.parse("smsto:" + address);
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
			smsIntent.putExtra("sms_body", String.format(activity.getString(R.string.share_text_content), 
					AppUrls.nickname, android.os.Build.MODEL, activity.getString(R.string.app_name), activity.getPackageName()));
			activity.startActivity(smsIntent);
		}
		// Runs after either intent and also when neither test matched, so the dialog always
		// closes.
		dialog.cancel();
	}
}
