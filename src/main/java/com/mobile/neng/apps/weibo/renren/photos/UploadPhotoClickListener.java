/*
 * Reads and trims the caption, shows a spinner, and hands the work to UploadPhotoThread, whose
 * result message lets UploadPhotoHandler dismiss that dialog.
 */
package com.mobile.neng.apps.weibo.renren.photos;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Starts the upload with the current text, behind a progress dialog.
 */
final class UploadPhotoClickListener implements View.OnClickListener {

	private final UploadPhotoActivity activity;

	UploadPhotoClickListener(UploadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String caption = String.valueOf(this.activity.contentInput.getText()).trim();
		// Indeterminate and not cancelable, so it stays until the handler dismisses it.
		this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在上传...", true, false);
		new UploadPhotoThread(this.activity, caption).start();
	}
}
