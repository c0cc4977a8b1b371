/*
 * Opens the camera from the new-post screen. A click points the capture intent's output at a cache
 * file and launches the camera for a result. It then dismisses the picker dialog.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 相机点击。
 * 
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
final class CameraClickListener implements View.OnClickListener {
	private NewWeiboActivity activity;
	CameraClickListener(final NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// cropFile is stored on the activity so its result callback can find the photo; every
		// click uses the same file name in cacheDir.
		activity.cropFile = new File(activity.cacheDir,"weibo.jpg");//拍照的缓存文件
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cropFile));//缓存文件的位置
		activity.startActivityForResult(intent, 1);//给接收类区分自定义值
		activity.avatarDialog.dismiss();
	}
}
