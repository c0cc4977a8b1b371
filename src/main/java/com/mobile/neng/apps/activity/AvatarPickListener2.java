package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

/**
 * Shows a two-option dialog for the avatar: a local photo or the camera. The dialog is kept in activity.loadingDialog so the
 * option handlers can close it.
 */
final class AvatarPickListener2 implements View.OnClickListener {
	final CurrentUserInfoActivity activity;

	AvatarPickListener2(final CurrentUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		View layout = LayoutInflater.from(activity).inflate(R.layout.user_upload_photo, null);
		LinearLayout localPhotoPanel = (LinearLayout) layout.findViewById(R.id.gallery);
		LinearLayout cameraPanel = (LinearLayout) layout.findViewById(R.id.camera);
		localPhotoPanel.setOnClickListener(new AlbumPickClickListener2(this));
		cameraPanel.setOnClickListener(new CameraCaptureClickListener2(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("上传个人头像");
		builder.setView(layout);
		// Assigned before show, because both option handlers dismiss it through this field.
		activity.loadingDialog = builder.create();
		activity.loadingDialog.show();
	}
}
