/*
 * Handles a tap on the camera row of the registration avatar dialog: it stores a fixed target file
 * in the activity's photoFile field, launches the system camera to write there, then closes the
 * dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class CameraCaptureClickListener implements View.OnClickListener {

	private UserRegistActivity activity;

	CameraCaptureClickListener(UserRegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Takes a photo into camera_temp.jpg of the profile directory; request 1 then crops it.
	 */
	@Override
	public final void onClick(View v) {
		// The name is fixed, so each capture overwrites the previous temporary photo.
		activity.photoFile = new File(activity.storageDir, "camera_temp.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
		activity.startActivityForResult(intent, 1);
		// startActivityForResult does not block, so the dialog closes while the camera starts.
		activity.avatarDialog.dismiss();
	}
}
