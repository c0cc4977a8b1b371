/*
 * Builds and shows the dialog for choosing an avatar source for UpdateUserInfoActivity. Its
 * gallery panel is wired to GalleryClickListener and its camera panel to CameraClickListener. Both
 * listeners reach the activity through this object's activity field.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

final class AvatarClickListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    AvatarClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.user_upload_photo, null);
        LinearLayout localPhotoPanel = (LinearLayout)dialogView.findViewById(R.id.gallery);
        LinearLayout cameraPanel = (LinearLayout)dialogView.findViewById(R.id.camera);
        localPhotoPanel.setOnClickListener(new GalleryClickListener(this));
        cameraPanel.setOnClickListener(new CameraClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("上传个人头像");
        builder.setView(dialogView);
        // The dialog is stored on the activity so that the camera listener can dismiss it after it
        // starts the capture.
        this.activity.photoDialog = builder.create();
        this.activity.photoDialog.show();
    }
}
