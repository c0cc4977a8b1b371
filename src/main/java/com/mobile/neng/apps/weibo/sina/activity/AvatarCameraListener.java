package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 从图库选择图片。
 * 
 * Lets the user pick a picture and crop it into the cache file weibo.jpg; request code 2 makes
 * onActivityResult show it as the preview.
 */
final class AvatarCameraListener implements View.OnClickListener {

	private NewWeiboActivity activity;

	AvatarCameraListener(final NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// The same file name as for a photo, so the newest picture replaces the previous one.
		activity.cropFile = new File(activity.cacheDir, "weibo.jpg");
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cropFile));
		activity.startActivityForResult(intent, 2);
		activity.avatarDialog.dismiss();
	}
}
