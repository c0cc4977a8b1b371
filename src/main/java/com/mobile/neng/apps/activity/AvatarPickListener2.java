package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

/**
 * Shows a two-option dialog for the avatar. The dialog is kept in activity.loadingDialog so the
 * option handlers can close it.
 */
final class AvatarPickListener2 implements View.OnClickListener {
	final CurrentUserInfoActivity activity;

	AvatarPickListener2(final CurrentUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		View layout = LayoutInflater.from(activity)
				.inflate(R.layout.dialog_choice, null);
		LinearLayout op1 = (LinearLayout) layout
				.findViewById(R.id.dialog_choice_generalUser);
		LinearLayout op2 = (LinearLayout) layout
				.findViewById(R.id.dialog_choice_companyUser);
		op1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the crop screen with the current avatar value, request code and session
				// user id. still is cleared before leaving.
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
				Intent intent = new Intent(activity, AvatarCropActivity.class);
				intent.putExtra("avatar_value", activity.avatarUrlValue);
				intent.putExtra("head_type", activity.requestCode);
				intent.putExtra("userId", ((AppsApplication) activity
						.getApplicationContext()).getAuthSession()
						.getSmartstormId());
				intent.putExtra("title", "裁切");
				activity.still = false;
				activity.startActivity(intent);
			}
		});
		op2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Tolerates the dialog having been cleared already.
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
					activity.loadingDialog = null;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle("上传形象");
				builder.setSingleChoiceItems(new String[] { "拍照", "从相册选择" },
						0, new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								// Item 0 takes a photo. Any other item picks from the gallery.
								if (which == 0) {
									activity.doTakePhoto();
								} else {
									activity.doPickPhotoFromGallery();
								}
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("上传个人头像");
		builder.setView(layout);
		// Assigned before show, because both option handlers read this field.
		activity.loadingDialog = builder.create();
		activity.loadingDialog.show();
	}
}
