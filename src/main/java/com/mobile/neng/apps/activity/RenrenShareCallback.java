/*
 * Renren auth listener for sharing from AppDetailsActivity: on completion it starts
 * UploadPhotoActivity with renrenClient under "Renren", shareImageUrl as "codePath" and shareUrl
 * as "text"; on error it posts an EmptyRunnable2 to mainHandler; both cancel events are ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.photos.UploadPhotoActivity;

final class RenrenShareCallback implements RenrenAuthListener {

	private AppDetailsActivity activity;

	RenrenShareCallback(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle params) {
		Intent photoIntent = new Intent(activity, UploadPhotoActivity.class);
		photoIntent.putExtra("Renren", activity.renrenClient);
		photoIntent.putExtra("codePath", activity.shareImageUrl);
		photoIntent.putExtra("text", activity.shareUrl);
		activity.startActivity(photoIntent);
	}

	@Override
	public void onError(RenrenError error) {
		activity.mainHandler.post(new EmptyRunnable2(this));
	}

	@Override
	public void onCancelAuth(Bundle value) {
	}

}
