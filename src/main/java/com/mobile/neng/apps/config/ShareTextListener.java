/*
 * Opens a chooser for a plain-text share of the app's recommendation text. The subject comes from
 * share_text_title and the body fills share_text_content with the nickname stored in AppUrls, the
 * device model, the app name and the package name.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;
import android.content.Intent;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.BaseActivity;

final class ShareTextListener implements android.content.DialogInterface.OnClickListener{
	
	private final BaseActivity activity;

	ShareTextListener(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");//定义文件类型
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text_title));
		final String shareText = String.format(activity.getString(R.string.share_text_content), 
				AppUrls.nickname, android.os.Build.MODEL, activity.getString(R.string.app_name), activity.getPackageName());
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		// The chooser is titled with the activity's title; the button click closes the dialog on
		// its own.
		activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
	}
	
}
