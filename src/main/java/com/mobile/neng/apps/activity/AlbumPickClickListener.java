package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class AlbumPickClickListener implements View.OnClickListener {

	private UserRegistActivity activity;

	AlbumPickClickListener(UserRegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Picks a picture from the gallery, cropped to 150 x 150; the bitmap comes back to
	 * onActivityResult as request 3, which saves and uploads it.
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 3);
		activity.avatarDialog.dismiss();
	}
}
