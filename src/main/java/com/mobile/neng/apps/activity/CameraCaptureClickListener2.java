/*
 * Launches the camera to take a new avatar photo, writing the picture into the picker activity's
 * shared cameraFile, then closes that activity's loading dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/*
 * class CameraCaptureClickListener2.
 */
final class CameraCaptureClickListener2 implements View.OnClickListener
{

	/*
	 * property definition.
	 */
	private AvatarPickListener2 picker;

	/*
	 * default constructor.
	 */
	CameraCaptureClickListener2(AvatarPickListener2 picker) {
		super();
		this.picker = picker;
	}

	/*
	 * override method.
	 */
	@Override
	public void onClick(View v) {
		/* 跳转到拍照页面 */
		this.picker.activity.cameraFile = new File(this.picker.activity.userDataDir,
				"updateTemp.jpg");
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(this.picker.activity.cameraFile));
		// Each click reuses the same file name in userDataDir, so a new capture replaces the
		// previous one, and cameraFile must still point there when the result for request code 1
		// arrives.
		this.picker.activity.startActivityForResult(intent, 1);
		this.picker.activity.loadingDialog.dismiss();
	}

}
